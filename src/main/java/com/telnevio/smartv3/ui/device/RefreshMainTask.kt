/*
 * A TimerTask that posts the "refresh_main" event through EventTracker each time a Timer runs it.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.EventTracker
import java.util.TimerTask

class RefreshMainTask : TimerTask() {
    override fun run() {
        EventTracker.post("refresh_main")
    }
}
