/*
 * Converts BLE activity records into Activity entities stamped with a local time string and passes
 * the list to the manager's gated upload.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.Activity
import com.valrevia.smable3.entity.BleActivity

internal fun uploadReadActivities(activities: List<BleActivity>, manager: HykyManager, ble: HykyBleCallback) {
    val bleActivityList = arrayListOf<Activity>()
    activities.forEach { bleActivity ->
        val activity = Activity(bleActivity, ble.offset)
        // The shared date is mutated for each item and formatted immediately.
        ble.date.time = activity.mTime
        activity.mLocalTime = ble.format.format(ble.date)
        bleActivityList.add(activity)
    }
    manager.uploadData(bleActivityList)
}
