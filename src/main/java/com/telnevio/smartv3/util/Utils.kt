package com.telnevio.smartv3.util

import com.blankj.utilcode.util.Utils

/** The app's string [resId]. */
fun getResString(resId: Int): String = Utils.getApp().getString(resId)

fun getStringRes(resId: Int): String = getResString(resId)

@JvmName("getResStringOf")
fun Int.getResString(): String = getResString(this)

fun getStringById(resId: Int): String = getResString(resId)

fun getString(resId: Int): String = getResString(resId)

@JvmName("getStringOf")
fun Int.getString(): String = getResString(this)

/** A value as the status pages show it: a zero (no readings) reads "--". */
fun String.formatValue(): String = if (toDoubleOrNull() == 0.0) "--" else this

@JvmName("formatValueOf")
fun formatValue(value: String): String = value.formatValue()

fun Int.formatValue(): String = toString().formatValue()

@JvmName("formatIntValue")
fun formatValue(value: Int): String = value.formatValue()

fun String.formatNumber(): String = formatValue()

fun formatNumber(value: Int): String = value.formatValue()

fun String.toDisplayText(): String = formatValue()

fun Int.toDisplayText(): String = toString().formatValue()

@JvmName("displayTextOf")
fun toDisplayText(value: String): String = value.formatValue()

fun formatNumberText(value: String): String = value.formatValue()

/** "min-max" of a day's readings, "--" when the day has none. */
fun formatRange(min: Int, max: Int): String = if (min == 0 && max == 0) "--" else "$min-$max"
