package com.jieli.watchtesttool.tool.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.telnevio.smartv3.standin.DfuLink

/**
 * Stand-in for JieLi's watch tool helpers (not served by any registry): the one connection to a
 * watch in update mode, shared with [com.jieli.watchtesttool.tool.upgrade.OTAManager]. It runs on
 * the stand-in update transport (DfuLink), so an update reaches the stand-in watch's bootloader.
 */
class BluetoothHelper private constructor(context: Context) {

    private val mListeners = LinkedHashSet<BluetoothEventListener>()
    private val mOtaCallbacks = LinkedHashSet<BtEventCallback>()

    /** Hands transfer events to the OTA manager that is sending. */
    internal var transferListener: DfuLink.Listener? = null

    internal val link = DfuLink(context.applicationContext, object : DfuLink.Listener {
        override fun onConnectionChanged(device: BluetoothDevice, connected: Boolean) {
            val state = if (connected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED
            mListeners.toList().forEach { it.onConnection(device, state) }
            val otaState = if (connected) BtEventCallback.CONNECTION_OK else BluetoothProfile.STATE_DISCONNECTED
            mOtaCallbacks.toList().forEach { it.onConnection(device, otaState) }
        }

        override fun onProgress(sent: Int, total: Int) {
            transferListener?.onProgress(sent, total)
        }

        override fun onImageDone() {
            transferListener?.onImageDone()
        }

        override fun onError(code: Int, message: String) {
            transferListener?.onError(code, message)
        }
    })

    fun connectDevice(device: BluetoothDevice?): Boolean {
        if (device == null) return false
        link.connect(device)
        return true
    }

    fun isConnected() = link.isConnected

    fun addBluetoothEventListener(listener: BluetoothEventListener) {
        mListeners.add(listener)
    }

    fun removeBluetoothEventListener(listener: BluetoothEventListener) {
        mListeners.remove(listener)
    }

    internal fun addOtaCallback(callback: BtEventCallback) {
        mOtaCallbacks.add(callback)
    }

    internal fun removeOtaCallback(callback: BtEventCallback) {
        mOtaCallbacks.remove(callback)
    }

    /** Drops the connection; the helper can connect again later. */
    fun destroy() {
        link.close()
    }

    companion object {
        @Volatile
        private var instance: BluetoothHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BluetoothHelper =
            instance ?: synchronized(this) { instance ?: BluetoothHelper(context).also { instance = it } }
    }
}
