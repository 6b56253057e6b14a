/*
 * Orders elements opposite to the wrapped comparator; reversing returns the wrapped one.
 */
package com.android.mltcode.paycertificationapi

class ReversedComparator<T>(val comparator: Comparator<T>) : Comparator<T> {

    override fun compare(a: T, b: T): Int = comparator.compare(b, a)
    override fun reversed(): Comparator<T> = comparator
}
