package com.android.mltcode.paycertificationapi

import android.content.Context
import java.util.Locale

/** A temperature in tenths of a degree Celsius, in the unit shown ([fahrenheit] or Celsius). */
fun tempToDisplay(tenthsCelsius: Int, fahrenheit: Boolean): Float = convertStop(tenthsCelsius / 10f, fahrenheit)

/** A Celsius value in the unit shown. */
fun convertStop(celsius: Float, fahrenheit: Boolean): Float = if (fahrenheit) celsius * 9f / 5f + 32f else celsius

/** A Celsius value as a label in the unit shown, one decimal, e.g. "36.0℃" or "96.8℉". */
fun formatTempLabel(context: Context, celsius: Float, fahrenheit: Boolean): String =
    String.format(Locale.getDefault(), "%.1f%s", convertStop(celsius, fahrenheit), if (fahrenheit) "℉" else "℃")
