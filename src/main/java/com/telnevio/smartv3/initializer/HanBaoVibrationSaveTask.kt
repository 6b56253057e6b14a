/*
 * Background task that converts device vibration records into HanBaoVibration rows with formatted
 * local times and inserts them in one batch. Unlike the sibling tasks, it posts no change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.HanBaoVibration
import com.valrevia.smable3.entity.BleHanBaoVibration
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class HanBaoVibrationSaveTask(
    private val bleHanBaoVibrations: List<BleHanBaoVibration>,
    private val timeOffset: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        MyDb.mDatabase.hanBaoVibrationDao().insert(bleHanBaoVibrations.map {
            HanBaoVibration(it, timeOffset).apply {
                // The caller's Date is reset to each row's mTime before that row's mLocalTime is
                // formatted.
                date.time = mTime
                mLocalTime = format.format(date)
            }
        })

        return null
    }

    override fun onSuccess(result: Void?) {}
}
