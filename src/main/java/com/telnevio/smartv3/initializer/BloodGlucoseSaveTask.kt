/*
 * Converts blood glucose records from the band into database entities on a background thread,
 * stamps each with a formatted local time, inserts them in one batch and then posts a change event
 * so listeners can reload.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodGlucose
import com.valrevia.smable3.entity.BleBloodGlucose
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class BloodGlucoseSaveTask(
        private val list: List<BleBloodGlucose>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) :
        ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val bloodGlucoseDao = MyDb.mDatabase.bloodGlucoseDao()
        val list = ArrayList<BloodGlucose>(this.list.size)
        this.list.forEach { record ->
            val r = BloodGlucose(record, startTime)
            // The shared Date is reused for every record, so it ends up holding the last record's
            // time.
            date.time = r.mTime
            r.mLocalTime = format.format(date)
            list.add(r)
        }
        bloodGlucoseDao.insert(list)
        EventTracker.post("bloodglucose_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
