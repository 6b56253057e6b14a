/*
 * Timer task that records a code_pair_change event each time a Timer runs it.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.EventTracker
import java.util.TimerTask

class CodePairChangeTask: TimerTask() {
    override fun run() {
        EventTracker.track("code_pair_change")
    }
}
