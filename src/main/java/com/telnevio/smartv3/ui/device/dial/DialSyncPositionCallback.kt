/*
 * Turns a chosen position into a watch face id, stores both on the activity and sends the id to
 * the watch over BLE.
 */
package com.telnevio.smartv3.ui.device.dial

import com.android.mltcode.paycertificationapi.PositionCallback
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

class DialSyncPositionCallback(private val activity: BaseDialCustomizeActivity) : PositionCallback {
  override fun onPosition(position: Int) {
    activity.mCurSyncDevicePosition = position
    // The id is the position plus 10000000, so position 3 gives 10000003.
    activity.mCurSyncDialId = activity.mCurSyncDevicePosition.plus(10000000)
    BleConnector.sendInt32(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE, activity.mCurSyncDialId)
  }
}
