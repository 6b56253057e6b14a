/*
 * Guards Bluetooth device actions. Each helper checks the shared BleConnector state. If the checks
 * pass, it runs the given action with the connector and returns true. Otherwise it shows a long
 * toast giving the reason and returns false without running the action.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEarphoneState

fun whenConnectedOrToast(checkPowerSave: Boolean = true, action: (BleConnector) -> Unit): Boolean {
    val bleConnector = BleConnector
    // The checks run in a fixed order, so the pairing tip wins over the connection and power-save
    // tips.
    if (!bleConnector.isBound) {
        ToastUtils.showLong(R.string.not_pair_tip)
        return false
    }
    if (!bleConnector.isAvailable) {
        ToastUtils.showLong(DeviceStatus.notConnectedTip())
        return false
    }
    // Power save blocks the action only when checkPowerSave is true, so callers can pass false to
    // act in power save mode.
    return if (DeviceStatus.isPowerSaveMode() && checkPowerSave) {
        ToastUtils.showLong(R.string.power_save_mode_tip)
        false
    } else {
        action(bleConnector)
        true
    }
}

fun whenEarphoneConnected(action: (BleConnector) -> Unit): Boolean {
    val bleConnector = BleConnector
    val bleEarphoneState = BleCache.getObject(BleKey.EARPHONE_STATE, BleEarphoneState::class.java)
    return when {
        !bleConnector.isAvailable -> {
            ToastUtils.showLong(R.string.not_connected)
            false
        }
        (bleEarphoneState?.mLeftState == 1 || bleEarphoneState?.mRightState == 1) -> {
            action(bleConnector)
            true
        }
        else -> {
            ToastUtils.showLong(R.string.not_connected)
            false
        }
    }
}
