package com.android.mltcode.paycertificationapi

/** The watch's 0/1 switches as Booleans and back: 0 is off, anything else on. */
object BooleanIntConverter {
    @JvmStatic fun toInt(value: Boolean): Int = if (value) 1 else 0
    @JvmStatic fun booleanToInt(value: Boolean): Int = toInt(value)
    @JvmStatic fun toBoolean(value: Int): Boolean = value != 0
    @JvmStatic fun intToBoolean(value: Int): Boolean = toBoolean(value)
}

fun Boolean.toInt(): Int = BooleanIntConverter.toInt(this)

fun Int.toBoolean(): Boolean = BooleanIntConverter.toBoolean(this)
