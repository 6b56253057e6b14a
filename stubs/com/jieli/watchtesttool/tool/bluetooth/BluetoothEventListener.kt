package com.jieli.watchtesttool.tool.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * Stand-in for JieLi's watch tool helpers (not served by any registry): connection events of
 * [BluetoothHelper], status as BluetoothProfile's STATE_CONNECTED / STATE_DISCONNECTED.
 */
abstract class BluetoothEventListener {
    open fun onAdapterStatus(enabled: Boolean) {}
    open fun onConnection(device: BluetoothDevice, status: Int) {}
}
