package com.telnevio.smartv3.model

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Pressure
import com.telnevio.smartv3.util.getString

/*
 * The health report's lines of heart rate, blood pressure, blood oxygen and stress (the others are
 * in HeathReportsUtils): from a window's records, the latest reading; its state is low (colour 1),
 * normal (2) or high (3).
 */

/** Resting heart rate: below 60 bpm low, above 100 high. */
fun addHealthyDataHeart(list: MutableList<TodayData>, value: Int, time: Long, mExtraInfo: String = "") {
    val stateColor = if (value < 60) 1 else if (value > 100) 3 else 2
    list.add(TodayData(time, getString(R.string.heart_rate), "$value ${getString(R.string.bpm)}", stateText(stateColor),
        stateColor, "heart_rate", mExtraInfo = mExtraInfo, value1 = value.toFloat()))
}

/** Blood pressure: 140/90 mmHg or more high, below 90/60 low. */
fun addHealthyDataBloodPressure(list: MutableList<TodayData>, systolic: Int, diastolic: Int, time: Long, mExtraInfo: String = "") {
    val stateColor = if (systolic >= 140 || diastolic >= 90) 3 else if (systolic < 90 || diastolic < 60) 1 else 2
    list.add(TodayData(time, getString(R.string.blood_pressure), "$systolic/$diastolic ${getString(R.string.mmhg)}",
        stateText(stateColor), stateColor, "blood_pressure", mExtraInfo = mExtraInfo,
        value1 = systolic.toFloat(), value2 = diastolic.toFloat()))
}

/** Blood oxygen: below 95 % low. */
fun addHealthyDataBloodOxy(list: MutableList<TodayData>, value: Int, time: Long, mExtraInfo: String = "") {
    val stateColor = if (value < 95) 1 else 2
    list.add(TodayData(time, getString(R.string.blood_oxygen), "$value%", stateText(stateColor), stateColor,
        "blood_oxygen", mExtraInfo = mExtraInfo, value1 = value.toFloat()))
}

/** Stress (0-100): 80 or more high. */
fun addHealthyDataPressure(list: MutableList<TodayData>, value: Int, time: Long, mExtraInfo: String = "") {
    val stateColor = if (value >= 80) 3 else 2
    list.add(TodayData(time, getString(R.string.pressure), "$value", stateText(stateColor), stateColor,
        "pressure", mExtraInfo = mExtraInfo, value1 = value.toFloat()))
}

fun getHealthyDataHeart(heartRates: List<HeartRate>, list: MutableList<TodayData>) {
    heartRates.maxByOrNull { it.mTime }?.let { addHealthyDataHeart(list, it.mBpm, it.mTime) }
}

fun getHealthyDataBloodPressure(bloodPressures: List<BloodPressure>, list: MutableList<TodayData>) {
    bloodPressures.maxByOrNull { it.mTime }?.let { addHealthyDataBloodPressure(list, it.mSystolic, it.mDiastolic, it.mTime) }
}

fun getHealthyDataBloodOxy(bloodOxygens: List<BloodOxygen>, list: MutableList<TodayData>) {
    bloodOxygens.maxByOrNull { it.mTime }?.let { addHealthyDataBloodOxy(list, it.mValue, it.mTime) }
}

fun getHealthyDataPressure(pressures: List<Pressure>, list: MutableList<TodayData>) {
    pressures.maxByOrNull { it.mTime }?.let { addHealthyDataPressure(list, it.mValue, it.mTime) }
}

private fun stateText(stateColor: Int): String = getString(
    when (stateColor) {
        1 -> R.string.data_lower
        3 -> R.string.lightness_high
        else -> R.string.normal
    }
)
