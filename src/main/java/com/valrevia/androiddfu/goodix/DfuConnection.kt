package com.valrevia.androiddfu.goodix

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.goodix.ble.gr.libdfu.EasyDfu

/**
 * The connection to a Goodix watch in update mode, as its observers see it: the states it goes
 * through ([connState]; READY once the update service is there), a status text, and [dfu], the
 * Goodix DFU that sends over it.
 */
class DfuConnection(context: Context, private val device: BluetoothDevice) {
    enum class ConnState {
        DISCONNECTED, CONNECTING, CONNECTED, READY
    }

    val connState = MutableLiveData<ConnState>()
    val status = MutableLiveData<String>()
    val dfu = EasyDfu(context)

    fun connect() {
        connState.value = ConnState.CONNECTING
        status.value = "connecting ${device.address}"
        dfu.connect(device) { connected ->
            connState.value = if (connected) ConnState.READY else ConnState.DISCONNECTED
            status.value = if (connected) "ready" else "disconnected"
        }
    }

    fun release() {
        dfu.release()
    }
}
