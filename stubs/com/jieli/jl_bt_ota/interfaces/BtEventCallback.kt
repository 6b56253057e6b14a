package com.jieli.jl_bt_ota.interfaces

import android.bluetooth.BluetoothDevice

/**
 * Stand-in for JieLi's OTA library (jl_bt_ota, not served by any registry): the Bluetooth events an
 * OTA manager reports. [onConnection] gets [CONNECTION_OK] once the watch in update mode is ready,
 * BluetoothProfile.STATE_DISCONNECTED when the link drops.
 */
abstract class BtEventCallback {
    open fun onAdapterStatus(enabled: Boolean) {}
    open fun onConnection(device: BluetoothDevice, status: Int) {}

    companion object {
        const val CONNECTION_OK = 1
    }
}
