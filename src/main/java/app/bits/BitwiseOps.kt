/*
 * Provides and, or, xor and inv for Byte and Short by widening each operand to Int, applying Int's
 * operator, then narrowing back. toByte and toShort keep only the low 8 or 16 bits, so the high
 * bits produced by sign extension are dropped from every result. The file-level suppression allows
 * use of the internal InlineOnly annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bits

import kotlin.SinceKotlin

// Bitwise operations on signed Byte and Short values.

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline infix fun Byte.andByte(other: Byte): Byte = (toInt() and other.toInt()).toByte()

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline infix fun Short.andShort(other: Short): Short = (toInt() and other.toInt()).toShort()

/**
 * Example: 15.toByte() widens to Int 15, inv gives -16, and toByte keeps the low bits 0xF0, which
 * is -16 as a Byte.
 */
@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline fun Byte.invByte(): Byte = toInt().inv().toByte()

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline fun Short.invShort(): Short = toInt().inv().toShort()

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline infix fun Byte.orByte(other: Byte): Byte = (toInt() or other.toInt()).toByte()

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline infix fun Short.orShort(other: Short): Short = (toInt() or other.toInt()).toShort()

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline infix fun Byte.xorByte(other: Byte): Byte = (toInt() xor other.toInt()).toByte()

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
inline infix fun Short.xorShort(other: Short): Short = (toInt() xor other.toInt()).toShort()
