package com.android.mltcode.paycertificationapi

data class Nation(
    val code: String = "",
    val ct: String = "",
    val name: String = "",
    var isSelected: Boolean = false
)
