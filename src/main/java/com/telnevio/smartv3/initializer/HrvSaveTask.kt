/*
 * Persists HRV records in the background: each is wrapped as an Hrv entity built with the sync
 * start time, given a local time text, collected, inserted at once and followed by a change event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Hrv
import com.valrevia.smable3.entity.BleHrv
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class HrvSaveTask(
        private val list: List<BleHrv>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val hrvDao = MyDb.mDatabase.hrvDao()
        // This local list shadows the constructor list, which is reached through this.list.
        val list = ArrayList<Hrv>(this.list.size)
        this.list.forEach { record ->
            val r = Hrv(record, startTime)
            date.time = r.mTime
            r.mLocalTime = format.format(date)
            list.add(r)
        }
        hrvDao.insert(list)
        EventTracker.post("hrv_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
