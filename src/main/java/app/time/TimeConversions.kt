/*
 * Converts durations between Kotlin and java.time. Toward Java, the whole seconds and the
 * nanosecond component go to ofSeconds. Back to Kotlin, seconds and nano each become a Duration,
 * and the two are added.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@kotlin.internal.InlineOnly
inline public fun Duration.toJavaDuration(): java.time.Duration {
    return java.time.Duration.ofSeconds(inWholeSeconds, nanosecondsComponent.toLong())
}

@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@kotlin.internal.InlineOnly
inline public fun java.time.Duration.toKotlinDuration(): Duration {
    return seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
}
