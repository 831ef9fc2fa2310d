@file:JvmName("DurationMath")

package app.flow2

import kotlin.time.Duration

// kotlin.time.Duration for Java callers: Duration is an inline class (a Long in Java), whose
// members and companion constants reach Java only under mangled names. These hand the same
// operations on under plain names.

/** The base of the monotonic readings (what MonotonicTimeSource subtracts from System.nanoTime()). */
private val monotonicZero: Long = System.nanoTime()

fun monotonicZero(): Long = monotonicZero

@JvmName("infinite")
fun infinite(): Duration = Duration.INFINITE

@JvmName("negativeInfinite")
fun negativeInfinite(): Duration = -Duration.INFINITE

@JvmName("unaryMinus")
fun unaryMinus(duration: Duration): Duration = -duration

@JvmName("plus")
fun plus(a: Duration, b: Duration): Duration = a + b

@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

@JvmName("compareTo")
fun compareTo(a: Duration, b: Duration): Int = a.compareTo(b)
