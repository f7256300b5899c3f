package progression

/**
 * Calculates unsigned difference `a - b` modulo [c].
 */
internal fun unsignedDifferenceModulo(a: UInt, b: UInt, c: UInt): UInt {
    val ma = a % c
    val mb = b % c
    val diff = ma - mb
    // When ma < mb the subtraction wraps, and adding c wraps back into [0, c). Example: c 5, ma 1,
    // mb 3 gives 3.
    return if (ma < mb) diff + c else diff
}

/**
 * Calculates unsigned difference `a - b` modulo [c].
 */
internal fun unsignedDifferenceModulo(a: ULong, b: ULong, c: ULong): ULong {
    val ma = a % c
    val mb = b % c
    val diff = ma - mb
    return if (ma < mb) diff + c else diff
}

/**
 * Calculates the final element of a bounded arithmetic progression defined as a sequence of unsigned integers of equal size.
 *
 * @param start first element of the progression.
 * @param end ending bound for the progression.
 * @param step increment, or difference of successive elements in the progression.
 * It must be non-zero. It can be negative to create reversed progression.
 * @return The final element of the given progression.
 *
 * @throws IllegalArgumentException if [step] is zero.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun unsignedLastElement(start: ULong, end: ULong, step: Long): ULong = when {
    // A positive step converts to unsigned exactly. Example: start 2, end 10, step 3 gives a
    // difference of 2 and a last element of 8.
    step > 0 -> if (start >= end) end else end - unsignedDifferenceModulo(end, start, step.toULong())
    // For Long.MIN_VALUE, -step stays negative, yet toULong yields 2^63, which is the correct
    // magnitude.
    step < 0 -> if (start <= end) end else end + unsignedDifferenceModulo(start, end, (-step).toULong())
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/**
 * Calculates the final element of a bounded arithmetic progression defined as a sequence of unsigned integers of equal size.
 *
 * @param start first element of the progression.
 * @param end ending bound for the progression.
 * @param step increment, or difference of successive elements in the progression.
 * It must be non-zero. It can be negative to create reversed progression.
 * @return The final element of the given progression.
 *
 * @throws IllegalArgumentException if [step] is zero.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun unsignedLastElement(start: UInt, end: UInt, step: Int): UInt = when {
    // Same rule as the ULong version. Example: start 2u, end 10u, step 3 gives 8u.
    step > 0 -> if (start >= end) end else end - unsignedDifferenceModulo(end, start, step.toUInt())
    step < 0 -> if (start <= end) end else end + unsignedDifferenceModulo(start, end, (-step).toUInt())
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}
