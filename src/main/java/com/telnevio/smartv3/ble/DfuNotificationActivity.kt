package com.telnevio.smartv3.ble

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opened from the Nordic DFU progress notification (DfuService's notification target): brings the
 * app to the front, or starts it when it is not running, and closes itself.
 */
class DfuNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alone in its task means the app was not running: start it from its launcher activity.
        if (isTaskRoot) {
            packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.extras?.let { launch.putExtras(it) }
                startActivity(launch)
            }
        }
        finish()
    }
}
