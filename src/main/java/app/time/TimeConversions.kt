@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import b8.d_2
import b8.f
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@kotlin.internal.InlineOnly
inline public fun Long.toJavaDuration(): java.time.Duration {
    // Duration.ofSeconds takes a nanosecond adjustment of any range and carries the excess into
    // the seconds.
    return java.time.Duration.ofSeconds(d_2.L(this), d_2.P(this).toLong())
}

@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@kotlin.internal.InlineOnly
inline public fun java.time.Duration.toKotlinDuration(): Long {
    // In java.time, nano is always 0 to 999,999,999 and seconds carries the sign. For example,
    // -1.5 s is -2 s plus 500,000,000 ns.
    return d_2.d0(f.n0(seconds, DurationUnit.SECONDS), f.m0(nano, DurationUnit.NANOSECONDS))
}
