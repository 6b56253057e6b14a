/*
 * Mutable holder of a total, a count and an optional extra value.
 */
package com.android.mltcode.paycertificationapi

data class MinuteData constructor(var total: Int, var num: Int, var other: Any? = null)
