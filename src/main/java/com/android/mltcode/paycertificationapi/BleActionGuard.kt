package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEarphoneState

// Runs the action only while connected and at least one earbud reports state 1.
fun runIfEarphoneConnected(action: (BleConnector) -> Unit): Boolean {
    val earphoneState =
        BleCache.getObject(BleKey.EARPHONE_STATE, BleEarphoneState::class.java)
    if (!BleConnector.isAvailable()) {
        ToastUtils.showLong(R.string.not_connected)
        return false
    }
    // A null cached state matches neither side, so it is reported as not connected.
    if (earphoneState?.mLeftState == 1 || earphoneState?.mRightState == 1) {
        action(BleConnector)
        return true
    }
    ToastUtils.showLong(R.string.not_connected)
    return false
}

/**
 * Checks run in order: bound, then available, then power save. Passing false skips only the
 * power-save check.
 */
fun runIfConnected(
    checkPowerSaveMode: Boolean = true,
    action: (BleConnector) -> Unit,
): Boolean {
    if (!BleConnector.isBound()) {
        ToastUtils.showLong(R.string.not_pair_tip)
        return false
    }
    if (!BleConnector.isAvailable()) {
        ToastUtils.showLong(DeviceCapabilities.getConnectionHelpResId())
        return false
    }
    if (DeviceCapabilities.isPowerSaveModeOn() && checkPowerSaveMode) {
        ToastUtils.showLong(R.string.power_save_mode_tip)
        return false
    }
    action(BleConnector)
    return true
}

/**
 * The guards above as one object, the form the screens call: each runs its action with the
 * connector only when the watch can take it, and otherwise tells the user why not.
 */
object BleActionGuard {

    fun runIfConnected(checkPowerSaveMode: Boolean = true, action: (BleConnector) -> Unit): Boolean =
        com.android.mltcode.paycertificationapi.runIfConnected(checkPowerSaveMode, action)

    fun runIfConnected(action: (BleConnector) -> Unit): Boolean =
        com.android.mltcode.paycertificationapi.runIfConnected(true, action)

    fun runOnConnected(action: (BleConnector) -> Unit): Boolean = runIfConnected(true, action)

    fun withConnector(action: (BleConnector) -> Unit): Boolean = runIfConnected(true, action)

    fun runIfEarphoneConnected(action: (BleConnector) -> Unit): Boolean =
        com.android.mltcode.paycertificationapi.runIfEarphoneConnected(action)
}

