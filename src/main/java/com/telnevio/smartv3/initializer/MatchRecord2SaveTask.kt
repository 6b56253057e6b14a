/*
 * Saves second-format match records in the background by converting each into the shared
 * MatchRecord entity, labelling it with a formatted local time, inserting the batch and posting
 * the same change event as the first format.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.MatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class MatchRecord2SaveTask(
        private val list: List<BleMatchRecord2>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val matchRecordDao = MyDb.mDatabase.matchRecordDao()
        val list = ArrayList<MatchRecord>(this.list.size)
        this.list.forEach { record ->
            val r = MatchRecord(record, startTime)
            // Match records are labelled by their start time rather than by a single sample time.
            date.time = r.mStart
            r.mLocalTime = format.format(date)
            list.add(r)
        }
        matchRecordDao.insert(list)
        EventTracker.post("match_record_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
