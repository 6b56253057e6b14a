/*
 * Background task that maps device location records to Location rows. It sets each row's local
 * time string from its mTime, inserts the rows together and posts location_change.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Location
import com.valrevia.smable3.entity.BleLocation
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class LocationSaveTask(
    private val bleLocations: List<BleLocation>,
    private val timeOffset: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        MyDb.mDatabase.locationDao().insert(bleLocations.map {
                Location(it, timeOffset).apply {
                    // This mutates the caller's Date, so when the list is non-empty the Date holds
                    // the last row's time after the task runs.
                    date.time = mTime
                    mLocalTime = format.format(date)
                }
            })

        LiveEventKeys.postEvent("location_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
