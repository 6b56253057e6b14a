/*
 * Maps a charge state to the popup the user sees, and adds Activity helpers that test for the
 * error state and find the window's content view.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.dto.TransChargeState
import com.telnevio.smartv3.util.PopManager

/**
 * WarnState shows a message dialog and ErrorState a notice dialog with its flag set to true;
 * NormalState shows nothing.
 */
fun Activity.showChargeStatePopup(state: TransChargeState) {
    when (state) {
        TransChargeState.NormalState -> {
            // nothing to show
        }
        TransChargeState.WarnState -> {
            val msg = getString(R.string.insufficient_user_time)
            PopManager.showMessageDialog(this, msg)
        }
        TransChargeState.ErrorState -> {
            val msg = getString(R.string.insufficient_user_time_charge)
            PopManager.showNoticeDialog(this, msg, true)
        }
    }
}

fun isInsufficientCharge(state: TransChargeState): Boolean {
    return state == TransChargeState.ErrorState
}

/**
 * Returns null when the window or its decor view is missing.
 */
fun Activity.findContentView(): View? {
    return window?.decorView?.findViewById(android.R.id.content)
}
