/*
 * Converts each BLE blood-oxygen reading into a BloodOxygen entity using the callback's offset,
 * stamps it with a formatted local time, then uploads the whole batch through the manager in one
 * call.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.BloodOxygen
import com.valrevia.smable3.entity.BleBloodOxygen
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveBloodOxygen(bloodOxygen: MutableList<BleBloodOxygen>,manager: HykyManager, callback: HykyBleCallback) {
    var data = mutableListOf<BloodOxygen>()
    bloodOxygen.forEach {
        var item = BloodOxygen(it, callback.offset)
        callback.date.time=item.mTime
        item.mLocalTime=callback.format.format(callback.date)
        data.add(item)
    }
    manager.uploadData(data)
}
