/*
 * Converts BLE temperature readings into Temperature entities using the callback's offset, stamps
 * each with a local time formatted from its mTime, and uploads the whole list in one call.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.Temperature
import com.valrevia.smable3.entity.BleTemperature
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveTemperature(temperatures: MutableList<BleTemperature>, manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<Temperature>()
    temperatures.forEach {
        val item = Temperature(it, callback.offset)
        callback.date.time=item.mTime
        item.mLocalTime=callback.format.format(callback.date)
        data.add(item)
    }
    manager.uploadData(data)
}
