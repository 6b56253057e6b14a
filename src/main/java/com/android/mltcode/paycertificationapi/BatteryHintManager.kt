/*
 * Turns a reported battery percentage into at most one alert per threshold crossing, keeping three
 * persisted boolean flags in SpStore.userSp as shared state. showBatteryLevelHint is the entry
 * point: it asks consumeLowBatteryLevel whether a threshold fires, then builds the title and
 * message from the device name and posts a notification. For the low thresholds it also shows a
 * popup. Afterwards it calls resetBatteryFlags, which clears a flag once the level leaves that
 * band, so the same alert can fire again later.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R

object BatteryHintManager {
    const val THRESHOLD_20 = 20
    const val THRESHOLD_10 = 10
    const val THRESHOLD_100 = 100
    /**
     * Returns the threshold that should alert now, or 0. Each band sets its flag on the first hit
     * and returns 0 while the flag stays set. Bands are checked in order, so level 10 matches
     * 10..19 and yields THRESHOLD_20. Only 1..9 reach the THRESHOLD_10 branch, and 0 or anything
     * above 100 yields 0.
     */
    fun consumeLowBatteryLevel(level: Int): Int {
        when (level) {
            100 -> {
                val lessThan100 = SpStore.userSp.getBoolean("BATTERY_POWER_IS_LESS_100",false)
                if (lessThan100) {
                    return 0
                }
                SpStore.userSp.put("BATTERY_POWER_IS_LESS_100", true)
                return THRESHOLD_100
            }
            in 10..19 -> {
                val lessThan20 = SpStore.userSp.getBoolean("BATTERY_POWER_IS_LESS_20",false)
                if (lessThan20) {
                    return 0
                }
                SpStore.userSp.put("BATTERY_POWER_IS_LESS_20", true)
                return THRESHOLD_20
            }
            in 1..10 -> {
                val lessThan10 = SpStore.userSp.getBoolean("BATTERY_POWER_IS_LESS_10",false)
                if (lessThan10) {
                    return 0
                }
                SpStore.userSp.put("BATTERY_POWER_IS_LESS_10", true)
                return THRESHOLD_10
            }
            else -> return 0
        }
    }


    //显示低电量提示
    fun showBatteryLevelHint(context: Context?, batteryLevel: Int, rootView: View) {
        if (context == null) {
            return
        }
        // Must run before resetBatteryFlags, because the check reads flags that the reset may
        // clear for this same level.
        val hintLevel = consumeLowBatteryLevel(batteryLevel)
        if (hintLevel != 0) {
            val name = getDeviceName(context)
            val notifyMessage = getHintMessage(context, hintLevel, name)
            NotificationHelper.createChannel(context)
            val title = context.getString(R.string.electric_quantity, name, "$batteryLevel%")
            NotificationHelper.showNotification(context, title, notifyMessage)
            LogUtils.i("battery_low1", hintLevel.toString(), "$batteryLevel%", name)

            // Only the low thresholds get a popup; a full charge gets the notification alone.
            if (hintLevel == THRESHOLD_10 || hintLevel == THRESHOLD_20) {
                showLowBatteryPopup(context as Activity, rootView, name, batteryLevel)
            }
        }
        //电量每升到一定限制后，重置,并在下次达到这个标准的时候，提醒用户
        resetBatteryFlags(batteryLevel)
    }
    fun showLowBatteryPopup(
        activity: Activity,
        rootView: View,
        name:String,
        batteryLevel:Int
    ) {
        val builder = MessagePopup(activity,R.layout.pop_power_hint)
        builder.setTitle(activity.getString(R.string.battery_low,name))
        builder.setMessage(activity.getString(R.string.battery_level_low, name, "$batteryLevel%",name))
        builder.showDialog(null)
        builder.setNegativeButton(R.string.game_detail_guidance_knew) {
            builder.dismiss()
            true
        }
        builder.showAt(rootView)
    }


    fun getHintMessage(context: Context, hintLevel: Int, name: String): String {
        var title: String? = ""
        when (hintLevel) {
            THRESHOLD_10 -> title = context.getString(R.string.too_low_hint, name)
            THRESHOLD_20 -> title = context.getString(R.string.too_low_hint, name)
            THRESHOLD_100 -> title = context.getString(R.string.fully_charged, name)
            else -> title = context.getString(R.string.too_low_hint, name)
        }

        return title!!
    }

    /**
     * Example: at 15%, the 100 and 10 flags clear but the 20 flag stays set, so no second 20%
     * alert fires until the level has reached at least 20.
     */
    private fun resetBatteryFlags(batteryLevel: Int) {
        //重置提现low power flag值
        if (batteryLevel != 100) {
            SpStore.userSp.put("BATTERY_POWER_IS_LESS_100", false)
        }
        if (batteryLevel in 20..99) {
            SpStore.userSp.put("BATTERY_POWER_IS_LESS_20", false)
        }
        if (batteryLevel > 10) {
            SpStore.userSp.put("BATTERY_POWER_IS_LESS_10", false)
        }
    }

    @Suppress("ReturnCount")
    fun getDeviceName(context: Context): String {
        // Ring and earphone models get their own name; any other device is called a watch.
        if (DeviceStatus.isRn01()) {
            return context.getString(R.string.ring)
        }else if (DeviceStatus.isBc01Prototype() || DeviceStatus.M3_MODEL()){
            return context.getString(R.string.ear_phone)
        }
        return context.getString(R.string.watch)
    }


}
