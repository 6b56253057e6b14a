/*
 * Background task that stores one heart-rate reading as a HeartRate row with a formatted local
 * time. It then posts heart_rate_change, the same key the ECG task uses.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.HeartRate
import com.valrevia.smable3.entity.BleHeartRate
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class HeartRateSaveTask(
    private val bleHeartRate: BleHeartRate,
    private val timeOffset: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        // The single reading is wrapped in a list so it can go through the DAO's list insert.
        MyDb.mDatabase.heartRateDao().insert(listOf(bleHeartRate).map { HeartRate(it, timeOffset).apply {
            date.time = mTime
            mLocalTime = format.format(date)
        } })

        LiveEventKeys.postEvent("heart_rate_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
