/*
 * Registered as the application's activity lifecycle callbacks, it keeps each activity from its
 * create event to its destroy event, so callers can ask whether an activity class is still alive;
 * both events are logged.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Follows the app's screens: which activities are alive (AndroidVersionConfig.isMainActive). */
class LifecycleCallbacks(val app: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Entries stay here until onActivityDestroyed removes them.
     */
    private val alive = ArrayList<Activity>()

    /**
     * Matches the fully qualified class name, not the simple name the log lines print.
     */
    fun isAlive(className: String): Boolean = alive.any { it.javaClass.name == className }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        alive.add(activity)
        AppLogger.d("${activity.javaClass.simpleName} created")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        alive.remove(activity)
        AppLogger.d("${activity.javaClass.simpleName} destroyed")
    }
}
