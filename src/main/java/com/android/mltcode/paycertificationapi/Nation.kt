package com.android.mltcode.paycertificationapi

/**
 * A code, ct and name text plus a mutable checked flag; every field has a default, so it can be
 * built with no arguments.
 */
data class Nation(
    val code: String = "",
    val ct: String = "",
    val nameText: String = "",
    var isChecked: Boolean = false
)
