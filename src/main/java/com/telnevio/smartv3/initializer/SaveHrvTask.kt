/*
 * Saves a batch of HRV readings from the band as Hrv rows on a background task: each row gets
 * local-time text formatted from its mTime, all rows go in with one insert, then a sticky change
 * event is posted.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.postStickyEvent
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Hrv
import com.valrevia.smable3.entity.BleHrv
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SaveHrvTask(
    private val list: List<BleHrv>,
    private val time: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        MyDb.mDatabase.hrvDao().insert(list.map {
            val hrv = Hrv(it, time)
            date.time = hrv.mTime
            hrv.mLocalTime = format.format(date)
            hrv
        })
        postStickyEvent("hrv_change")
        return null
    }
}
