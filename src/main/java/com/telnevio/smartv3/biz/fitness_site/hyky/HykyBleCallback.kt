/*
 * Routes each kind of record the watch reports to its Hyky save or upload function. Most handlers
 * launch the work on manager.scope with a mutable copy of the list, so the BLE callback returns at
 * once, and pass this callback along so those functions can use its date, format and offset.
 * Activities instead go to uploadReadActivities directly on the calling thread. Sleep and Workout3
 * lists are passed as they are, without a copy.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorkout3
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Hands the records the watch syncs to the Hyky upload (HykyManager.uploadData), as the app's
 * records with their local time: [offset] is the zone's offset, [date] and [format] are shared by
 * the save functions.
 */
class HykyBleCallback(private val manager: HykyManager) : BleHandleCallback {

    val date = Date()
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Computed anew on every read from the default zone at the current instant, so a
     * daylight-saving change is picked up. The value is in milliseconds, e.g. 3,600,000 for a zone
     * one hour ahead of UTC.
     */
    val offset: Long
        get() = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    /**
     * Unlike the other handlers, this runs on the caller's thread without manager.scope and hands
     * over the list itself, not a copy.
     */
    override fun onReadActivity(list: List<BleActivity>) = uploadReadActivities(list, manager, this)

    override fun onReadHeartRate(list: List<BleHeartRate>) {
        manager.scope.launch { saveHeartRate(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    override fun onReadBloodOxygen(list: List<BleBloodOxygen>) {
        manager.scope.launch { saveBloodOxygen(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    override fun onReadBloodPressure(list: List<BleBloodPressure>) {
        manager.scope.launch { saveBloodPressure(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    override fun onReadTemperature(list: List<BleTemperature>) {
        manager.scope.launch { saveTemperature(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    override fun onReadLocation(list: List<BleLocation>) {
        manager.scope.launch { saveLocation(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    /**
     * The sleep list goes to saveSleep uncopied, so it is the same list object the watch callback
     * delivered.
     */
    override fun onReadSleep(list: List<BleSleep>) {
        manager.scope.launch { saveSleep(list, manager, this@HykyBleCallback) }
    }

    override fun onReadWorkout(list: List<BleWorkout>) {
        manager.scope.launch { saveWorkout(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    override fun onReadWorkout2(list: List<BleWorkout2>) {
        manager.scope.launch { saveWorkout2(list.toMutableList(), manager, this@HykyBleCallback) }
    }

    override fun onReadWorkout3(list: List<BleWorkout3>) {
        manager.scope.launch { uploadWorkouts(list, manager, this@HykyBleCallback) }
    }
}
