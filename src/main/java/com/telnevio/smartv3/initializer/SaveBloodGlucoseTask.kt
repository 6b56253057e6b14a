/*
 * Converts a batch of blood glucose readings from the band into database rows on a background
 * task, inserts them in one call and then posts a sticky change event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.postStickyEvent
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodGlucose
import com.valrevia.smable3.entity.BleBloodGlucose
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SaveBloodGlucoseTask(
    private val list: List<BleBloodGlucose>,
    private val time: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        MyDb.mDatabase.bloodGlucoseDao().insert(list.map {
            val bloodGlucose = BloodGlucose(it, time)
            // The caller's date is reused for every row, so after the loop it holds the last row's
            // mTime.
            date.time = bloodGlucose.mTime
            bloodGlucose.mLocalTime = format.format(date)
            bloodGlucose
        })
        postStickyEvent("bloodglucose_change")
        return null
    }
}
