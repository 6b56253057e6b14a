package com.android.mltcode.paycertificationapi

/**
 * One reading of the watch as VitalSignsViewModel writes it to Health Connect; timeMillis is epoch
 * milliseconds.
 */
data class HeartRateSample(val bpm: Int, val timeMillis: Long)

data class BloodPressureSample(val systolic: Int, val diastolic: Int, val timeMillis: Long)

data class OxygenSample(val value: Int, val timeMillis: Long)

/** The names the uploads build the readings under. */
typealias HeartRateReading = HeartRateSample
typealias BloodPressureReading = BloodPressureSample
typealias BloodOxygenReading = OxygenSample
