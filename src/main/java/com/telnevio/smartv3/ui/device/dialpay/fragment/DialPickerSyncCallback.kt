/*
 * Receives the device slot chosen in the dial picker, records this dial, list position, slot,
 * progress button and item on the fragment as the current sync, and then starts syncing the dial
 * to that slot.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import com.android.mltcode.paycertificationapi.IntCallback
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButtonV2

class DialPickerSyncCallback(
    private val fragment: PayOnlineMoveFragment,
    private val dialId: Int,
    private val position: Int,
    private val progressButton: ProgressButtonV2,
    private val item: WatchFaceCategoryV2,
) : IntCallback {
    override fun onValue(devicePosition: Int) {
        // These are the same values later passed to syncDial, stored the same way as in the
        // single-slot path of ItemSyncAction.
        fragment.mCurSyncDialId = dialId
        fragment.mCurSyncPosition = position
        fragment.mCurSyncDevicePosition = devicePosition
        fragment.mCurProgressButton = progressButton
        fragment.mCurItem = item
        fragment.syncDial(dialId, position, devicePosition, progressButton, item)
    }
}
