/*
 * Stores pressure readings from the band in the background by turning each into a Pressure entity,
 * adding a formatted local time, inserting the list in one call and posting an event that pressure
 * data changed.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Pressure
import com.valrevia.smable3.entity.BlePressure
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class PressureSaveTask(
        private val list: List<BlePressure>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) :
        ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val pressureDao = MyDb.mDatabase.pressureDao()
        val list = ArrayList<Pressure>(this.list.size)
        this.list.forEach { record ->
            val r = Pressure(record, startTime)
            // Date takes the entity's mTime as milliseconds since the epoch before formatting.
            date.time = r.mTime
            r.mLocalTime = format.format(date)
            list.add(r)
        }
        pressureDao.insert(list)
        EventTracker.post("pressure_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
