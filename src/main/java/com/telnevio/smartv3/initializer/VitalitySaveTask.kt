/*
 * Converts vitality records to database entities in the background, giving each a local time text
 * taken from its timestamp, inserts them together and posts a change event for the vitality data.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Vitality
import com.valrevia.smable3.entity.BleVitality
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class VitalitySaveTask(
        private val list: List<BleVitality>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {



    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.vitalityDao()
        val list = ArrayList<Vitality>(this.list.size)
        this.list.forEach { v ->
            val vitality = Vitality(v, startTime)
            // The caller's Date is overwritten here for every record and formatted at once, so its
            // value after the task is the last record's time.
            date.time = vitality.mTime
            vitality.mLocalTime = format.format(date)
            list.add(vitality)
        }
        dao.insert(list)
        EventTracker.post("VITALITY_DATA_CHANGE")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
