/*
 * Compares values using their own compareTo, and returns ReverseComparator when a reversed order
 * is requested.
 */
package com.android.mltcode.paycertificationapi

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseComparator
}
