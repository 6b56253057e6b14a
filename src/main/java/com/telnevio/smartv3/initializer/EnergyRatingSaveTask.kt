/*
 * Turns the watch's energy-rating records into database rows on a utilcode background task, gives
 * each row a formatted local-time text, inserts them all in one call and then posts a change
 * event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.EnergyRating
import com.valrevia.smable3.entity.BleEnergyRating
import java.text.SimpleDateFormat
import java.util.Date

/** Stores the watch's energy ratings, as DailyPowerSaveTask does the daily power, and tells the Status tab. */
class EnergyRatingSaveTask(
    private val list: List<BleEnergyRating>,
    private val timeOffset: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val result = list.map { record ->
            EnergyRating(record, timeOffset).also {
                /**
                 * The one shared Date is overwritten for each row, so each row's text is formatted
                 * from its own mTime.
                 */
                date.time = it.mTime
                it.mLocalTime = format.format(date)
            }
        }
        MyDb.mDatabase.energyRatingDao().insert(result)
        // Posted only after the insert returns, so listeners read the new rows.
        LiveEventKeys.postEvent(LiveEventKeys.DAILY_ENERGY_RATING_CHANGE)
        return null
    }

    override fun onSuccess(result: Void?) {}
}
