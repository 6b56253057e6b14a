package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.EventNotifier
import java.util.TimerTask

/**
 * Timer task that posts the "refresh_main" event each time it fires.
 */
class RefreshMainTask : TimerTask() {
    override fun run() {
        EventNotifier.post("refresh_main")
    }
}
