package com.android.mltcode.paycertificationapi

/** The temperature unit of a user's unit system: 1 (Fahrenheit) for imperial, else 0 (Celsius). */
fun Int.toTemperatureUnit(): Int = if (this == 1) 1 else 0

/** A Celsius value in the unit asked for, to one decimal. */
fun Float.convertTemperature(fahrenheit: Boolean): Float = Math.round(convertStop(this, fahrenheit) * 10) / 10f

/** Whole degrees Celsius in Fahrenheit. */
fun Int.toF(): Int = Math.round(this * 9f / 5f + 32f)

/** Whole degrees Celsius as a degree text ("20°"), in Fahrenheit when [fahrenheit]. */
fun getDegree(temp: Int, fahrenheit: Boolean): String = "${if (fahrenheit) temp.toF() else temp}°"
