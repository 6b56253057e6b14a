package com.android.mltcode.paycertificationapi

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A day of the weather forecast (its time in milliseconds); [format] names it "MM-dd". */
class ForecastDay(val timeInMillis: Long) {
    fun format(): String = SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeInMillis))
}

/** This time (milliseconds) moved by [days] calendar days. */
fun Long.addDays(days: Int): ForecastDay =
    ForecastDay(Calendar.getInstance().apply { timeInMillis = this@addDays; add(Calendar.DAY_OF_MONTH, days) }.timeInMillis)

/** [this] metres in kilometres, or miles when [unit] is imperial (1), to two decimals. */
fun Int.toDistance(unit: Int): Float = FileSizeUtils.convertDistance(this, unit)

/** [this] km/h, or mph when [unit] is imperial (1), to two decimals. */
fun Int.toSpeed(unit: Int): Float = FileSizeUtils.convertSpeed(toFloat(), unit)

/** A precipitation of [this] millimetres: whole millimetres when [unit] is 0, else inches to two decimals. */
fun Int.formatPrecipitation(unit: Int): String =
    if (unit == 0) toString() else String.format(Locale.US, "%.2f", this / 25.4f)
