/*
 * Builds Sleep entities from BLE sleep records with the callback's offset, stamps each with a
 * formatted local time, and uploads the batch through the manager.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.Sleep
import com.valrevia.smable3.entity.BleSleep
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveSleep(sleeps: List<BleSleep>, manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<Sleep>()
    sleeps.forEach {
        val item = Sleep(it, callback.offset)
        callback.date.time=item.mTime
        item.mLocalTime=callback.format.format(callback.date)
        // Every record gets algorithm type 9, whatever the source record held.
        item.mAlgorithmType = 9
        data.add(item)
    }
    manager.uploadData(data)
}
