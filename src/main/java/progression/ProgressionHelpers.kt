package progression

/**
 * Calculates the final element of a bounded arithmetic progression.
 *
 * @param start first element of the progression.
 * @param end ending bound for the progression.
 * @param step increment, or difference of successive elements in the progression.
 * It must be non-zero. It can be negative to create reversed progression.
 * @return The final element of the progression, or [end] if progression is empty.
 *
 * @throws IllegalArgumentException if [step] is zero.
 */
@PublishedApi
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 9, step 3. differenceModulo(9, 1, 3) = 2, so the last element is 7 (1,
    // 4, 7). If start >= end, end is returned.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    // Example: start 10, end 1, step -4. differenceModulo(10, 1, 4) = 1, so the last element is 2
    // (10, 6, 2).
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/**
 * Calculates the final element of a bounded arithmetic progression.
 *
 * @param start first element of the progression.
 * @param end ending bound for the progression.
 * @param step increment, or difference of successive elements in the progression.
 * It must be non-zero. It can be negative to create reversed progression.
 * @return The final element of the progression, or [end] if progression is empty.
 *
 * @throws IllegalArgumentException if [step] is zero.
 */
@PublishedApi
internal fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/**
 * Calculates difference `a - b` modulo [c].
 *
 * Returns non-negative integer `d` that is smaller than [c] such that `(a - b - d) % c == 0`
 */
internal fun differenceModulo(a: Int, b: Int, c: Int): Int {
    // Reducing each operand first keeps the subtraction within (-c, c), so a - b can never
    // overflow.
    return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Calculates difference `a - b` modulo [c].
 *
 * Returns non-negative integer `d` that is smaller than [c] such that `(a - b - d) % c == 0`
 */
internal fun differenceModulo(a: Long, b: Long, c: Long): Long {
    return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Calculates the modulus of [a] by [b].
 *
 * Returns a non-negative integer module `d` that is smaller than [b] such that `(a - d) % b == 0`.
 */
internal fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // Kotlin's % takes the sign of the dividend. For example, -7 % 3 is -1, which becomes 2.
    return if (mod >= 0) mod else mod + b
}

/**
 * Calculates the modulus of [a] by [b].
 *
 * Returns a non-negative integer module `d` that is smaller than [b] such that `(a - d) % b == 0`.
 */
internal fun mod(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
