package com.android.mltcode.paycertificationapi

/**
 * Returns a sequence from this enumeration.
 */
public inline fun <T> java.util.Enumeration<T>.asSequence(): Sequence<T> {
    // The sequence wraps one iterator over the enumeration, so it can be iterated only once.
    return this.iterator().asSequence()
}
