/*
 * Maps BleWorkout2 records onto the same Workout entity as saveWorkout, formats each start time as
 * local time, adds cached device details when present, and uploads the batch.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.Workout
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveWorkout2(workouts: MutableList<BleWorkout2>, manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<Workout>()
    workouts.forEach {
        val item = Workout(it, callback.offset)
        // The local time is based on mStart, and the shared Date is set before each format call.
        callback.date.time=item.mStart
        item.mLocalTime=callback.format.format(callback.date)
        // An empty cached name skips all five device fields, leaving the constructor's values.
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
