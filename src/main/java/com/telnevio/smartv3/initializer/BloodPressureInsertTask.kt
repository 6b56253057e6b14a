/*
 * Follows the same flow for blood pressure. Each reading becomes a BloodPressure entity built with
 * the shared timestamp and gets local time text from its own mTime. The whole list is then
 * inserted before the blood_pressure_change event is sent.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodPressure
import com.valrevia.smable3.entity.BleBloodPressure

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class BloodPressureInsertTask(
    private val pressures: List<BleBloodPressure>,
    private val timestamp: Long,
    private val date: Date,
    private val localTimeFormat: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val bloodPressureDao = MyDb.mDatabase.bloodPressureDao()
        val list = ArrayList<BloodPressure>(pressures.size)
        pressures.forEach { data ->
            val bloodPressure = BloodPressure(data, timestamp)
            date.time = bloodPressure.mTime
            bloodPressure.mLocalTime = localTimeFormat.format(date)
            list.add(bloodPressure)
        }
        // The event is sent only after insert returns, so listeners that read the table see the
        // new rows.
        bloodPressureDao.insert(list)
        EventTracker.notifyChange("blood_pressure_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
