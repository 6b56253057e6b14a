/*
 * Turns a batch of daily physical power records from the band into DailyPower rows in the
 * background, inserts the list at once and then posts a sticky change event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.postStickyEvent
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.DailyPower
import com.valrevia.smable3.entity.BlePhysicalPower
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SaveDailyPowerTask(
    private val list: List<BlePhysicalPower>,
    private val time: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        MyDb.mDatabase.dailyPowerDao().insert(list.map {
            val dailyPower = DailyPower(it, time)
            // Local time is formatted from each row's mTime, and the shared date is overwritten
            // for every row.
            date.time = dailyPower.mTime
            dailyPower.mLocalTime = format.format(date)
            dailyPower
        })
        postStickyEvent("DAILY_POWER_CHANGE")
        return null
    }
}
