/*
 * Moves respiratory rate records into the database off the main thread: each becomes an entity
 * built with the sync start time, receives a local time string, and after one batch insert an
 * event tells observers the data changed.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.RespiratoryRate
import com.valrevia.smable3.entity.BleRespiratoryRate
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class RespiratoryRateSaveTask(
    private val list: List<BleRespiratoryRate>,
    private val startTime: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.respiratoryRateDao()
        val list = ArrayList<RespiratoryRate>(this.list.size)
        this.list.forEach { record ->
            val respiratoryRate = RespiratoryRate(record, startTime)
            date.time = respiratoryRate.mTime
            respiratoryRate.mLocalTime = format.format(date)
            list.add(respiratoryRate)
        }
        dao.insert(list)
        EventTracker.post("RESPIRATORY_RATE_CHANGE")
        return null
    }

    /**
     * Nothing runs on success; all work and the event happen in the background step.
     */
    override fun onSuccess(result: Void?) {}

}
