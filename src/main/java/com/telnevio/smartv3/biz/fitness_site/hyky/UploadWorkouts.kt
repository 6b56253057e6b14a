/*
 * Turns BLE workout records into Workout entities, giving each a formatted local time and, when
 * known, the cached device details, then uploads them all in one call.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import kotlinx.coroutines.CoroutineScope
import com.telnevio.smartv3.db.entity.Workout
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout3

internal suspend fun CoroutineScope.uploadWorkouts(workouts: List<BleWorkout3>, manager: HykyManager, callback: HykyBleCallback) {
    val entities = workouts.map {
        Workout(it, callback.offset).apply {
            // The callback's shared date is reused for every workout, so its time must be set
            // first for the format call below to read this workout's start.
            callback.date.time = mStart
            mLocalTime = callback.format.format(callback.date)
            // Tag the workout with the connected device's info when one is known
            if (BleCache.mBleName.isNotEmpty()) {
                mFirmwareFlag = BleCache.mFirmwareFlag
                mPrototype = BleCache.mPrototype
                mBleName = BleCache.mBleName
                mPlatform = BleCache.mPlatform
                mAGpsType = BleCache.mAGpsType
            }
        }
    }
    manager.uploadData(entities)
}
