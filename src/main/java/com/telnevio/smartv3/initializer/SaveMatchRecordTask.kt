/*
 * Stores a batch of match records from the band as MatchRecord rows in the background and posts a
 * sticky change event once the batch insert returns.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.postStickyEvent
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.MatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SaveMatchRecordTask(
    private val list: List<BleMatchRecord2>,
    private val time: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {
    }

    override fun doInBackground(): Void? {
        MyDb.mDatabase.matchRecordDao().insert(list.map {
            val matchRecord = MatchRecord(it, time)
            // Unlike the other save tasks, local time comes from the record's start time, mStart,
            // not from mTime.
            date.time = matchRecord.mStart
            matchRecord.mLocalTime = format.format(date)
            matchRecord
        })
        postStickyEvent("match_record_change")
        return null
    }
}
