/*
 * Converts BLE workouts into Workout entities, formats each start time as local time, attaches
 * cached device details when present, and uploads the batch through the manager.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.Workout
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveWorkout(workouts: MutableList<BleWorkout>, manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<Workout>()
    workouts.forEach {
        val item = Workout(it, callback.offset)
        // Local time comes from mStart, not mTime as in the other records.
        callback.date.time=item.mStart
        item.mLocalTime=callback.format.format(callback.date)
        // Device fields are copied only when a device name is cached; otherwise the constructor's
        // values remain.
        if (BleCache.mBleName.isNotEmpty()) {
            item.mFirmwareFlag = BleCache.mFirmwareFlag
            item.mPrototype = BleCache.mPrototype
            item.mBleName = BleCache.mBleName
            item.mPlatform = BleCache.mPlatform
            item.mAGpsType = BleCache.mAGpsType
        }
        data.add(item)
    }

    manager.uploadData(data)
}
