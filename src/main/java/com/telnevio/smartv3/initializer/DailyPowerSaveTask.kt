/*
 * Runs off the main thread to turn physical power records into daily power entities, fill in each
 * one's local time string from its timestamp, save the batch through the DAO and announce the
 * change with an event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.DailyPower
import com.valrevia.smable3.entity.BlePhysicalPower
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class DailyPowerSaveTask(
        private val list: List<BlePhysicalPower>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.dailyPowerDao()
        val result = ArrayList<DailyPower>(list.size)
        list.forEach { record ->
            val power = DailyPower(record, startTime)
            date.time = power.mTime
            power.mLocalTime = format.format(date)
            result.add(power)
        }
        // An empty input still reaches insert and still posts the event.
        dao.insert(result)
        EventTracker.post("DAILY_POWER_CHANGE")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
