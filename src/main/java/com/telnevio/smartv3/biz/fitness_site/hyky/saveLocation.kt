/*
 * Turns BLE location points into Location entities with the callback's offset, formats each
 * point's mTime as local time, and uploads the collected list through the manager.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.db.entity.Location
import com.valrevia.smable3.entity.BleLocation
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveLocation(locations: MutableList<BleLocation>,manager: HykyManager, callback: HykyBleCallback) {
    val data = mutableListOf<Location>()
    locations.forEach {
        val item = Location(it, callback.offset)
        callback.date.time=item.mTime
        item.mLocalTime=callback.format.format(callback.date)
        data.add(item)
    }
    manager.uploadData(data)
}
