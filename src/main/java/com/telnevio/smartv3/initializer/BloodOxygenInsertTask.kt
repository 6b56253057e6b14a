/*
 * Converts a batch of device blood oxygen readings into database entities on a background task.
 * Each entity gets a local time string, all of them are inserted in one call, and then a change
 * event is raised so listeners can reload.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.valrevia.smable3.entity.BleBloodOxygen

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class BloodOxygenInsertTask(
    private val oxygens: List<BleBloodOxygen>,
    private val timestamp: Long,
    private val date: Date,
    private val localTimeFormat: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val bloodOxygenDao = MyDb.mDatabase.bloodOxygenDao()
        val list = ArrayList<BloodOxygen>(oxygens.size)
        oxygens.forEach { data ->
            val bloodOxygen = BloodOxygen(data, timestamp)
            // The caller's Date is reused as scratch space, so its time is overwritten for every
            // reading.
            date.time = bloodOxygen.mTime
            bloodOxygen.mLocalTime = localTimeFormat.format(date)
            list.add(bloodOxygen)
        }
        bloodOxygenDao.insert(list)
        EventTracker.notifyChange("blood_oxygen_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
