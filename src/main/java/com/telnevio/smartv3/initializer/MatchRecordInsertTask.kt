/*
 * Turns BLE match records into MatchRecord rows, stamps each with a local time string formatted
 * from its start time, and inserts them in one batch in the background. It then fires a
 * "match_record_change" event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.eventTrack
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.MatchRecord
import com.valrevia.smable3.entity.BleMatchRecord3
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class MatchRecordInsertTask(private val records: List<BleMatchRecord3>, private val time: Long, private val date: Date, private val format: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.matchRecordDao()
        val recordList = ArrayList<MatchRecord>(records.size)
        for (b in records) {
            // 解析到数据库
            val record = MatchRecord(b, time)
            // The shared Date is overwritten for every record, so the caller's Date ends at the
            // last record's start time.
            date.time = record.mStart
            record.mLocalTime = format.format(date)
            recordList.add(record)
        }
        dao.insert(recordList)
        eventTrack("match_record_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

}
