package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent

/** Window and screen-start helpers for activities. */
object WindowUtils {

    /** Sets the alpha of [activity]'s window: below 1 dims it behind a popup, 1 restores it. */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window ?: return
        window.attributes = window.attributes.apply { this.alpha = alpha }
    }

    /** Starts the screen of [action] (e.g. the request to turn Bluetooth on) for a result. */
    @JvmStatic
    fun startActionForResult(activity: Activity, action: String, requestCode: Int) {
        activity.startActivityForResult(Intent(action), requestCode)
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, action: String, requestCode: Int) =
        startActionForResult(activity, action, requestCode)

    @JvmStatic
    fun startForResult(activity: Activity, action: String, requestCode: Int) =
        startActionForResult(activity, action, requestCode)

    @JvmStatic
    fun requestAction(activity: Activity, action: String, requestCode: Int) =
        startActionForResult(activity, action, requestCode)

    @JvmStatic
    fun startAction(activity: Activity, action: String, requestCode: Int) =
        startActionForResult(activity, action, requestCode)

    @JvmStatic
    fun requestActivity(activity: Activity, action: String, requestCode: Int) =
        startActionForResult(activity, action, requestCode)

    @JvmStatic
    fun startIntentAction(activity: Activity, action: String, requestCode: Int) =
        startActionForResult(activity, action, requestCode)
}
