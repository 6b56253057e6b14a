/*
 * Builds BloodPressure entities from BLE readings with the callback's offset, labels each with
 * local time through the callback's shared Date and formatter, and uploads the list in one call.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.BloodPressure
import com.valrevia.smable3.entity.BleBloodPressure
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveBloodPressure(bloodPressures: MutableList<BleBloodPressure>, manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<BloodPressure>()
    bloodPressures.forEach {
        val item = BloodPressure(it, callback.offset)
        callback.date.time=item.mTime
        item.mLocalTime=callback.format.format(callback.date)
        data.add(item)
    }
    manager.uploadData(data)
}
