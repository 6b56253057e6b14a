/*
 * Maps BLE heart-rate samples to HeartRate entities, gives each a local time string formatted from
 * its mTime, and hands the complete list to the manager for upload.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.HeartRate
import com.valrevia.smable3.entity.BleHeartRate
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveHeartRate(heartRates: MutableList<BleHeartRate>, manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<HeartRate>()
    heartRates.forEach {
        val item = HeartRate(it, callback.offset)
        // The shared Date is set before each format call, so every record is formatted from its
        // own timestamp.
        callback.date.time=item.mTime
        item.mLocalTime=callback.format.format(callback.date)
        data.add(item)
    }
    manager.uploadData(data)
}
