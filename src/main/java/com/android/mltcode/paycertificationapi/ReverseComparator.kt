/*
 * Orders comparables descending by swapping the arguments to compareTo; reversed returns
 * NaturalOrderComparator.
 */
package com.android.mltcode.paycertificationapi

import java.util.Comparator

object ReverseComparator : Comparator<Comparable<Any?>> {
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = b.compareTo(a)

  override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
