/*
 * Keeps the OTA callbacks it registers on the shared BluetoothHelper so release can detach them,
 * and points the helper's single transfer listener at the IUpgradeCallback of the latest startOTA
 * until the image is done or fails; isOTA tells release whether a transfer must be aborted first.
 */
package com.jieli.watchtesttool.tool.upgrade

import android.content.Context
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.watchtesttool.tool.bluetooth.BluetoothHelper
import com.telnevio.smartv3.standin.DfuLink
import java.io.File

/**
 * Stand-in for JieLi's watch tool OTA manager (not served by any registry). startOTA checks the
 * file named in [bluetoothOption] and sends it over the connection of [BluetoothHelper] (the
 * stand-in update transport), reporting through the IUpgradeCallback.
 */
class OTAManager(context: Context) {

    class BluetoothOption {
        var firmwareFilePath: String? = null
    }

    private val mHelper = BluetoothHelper.getInstance(context)
    private val mCallbacks = LinkedHashSet<BtEventCallback>()

    val bluetoothOption = BluetoothOption()

    /** An update is being sent. */
    var isOTA = false
        private set

    fun registerBluetoothCallback(callback: BtEventCallback) {
        mCallbacks.add(callback)
        mHelper.addOtaCallback(callback)
    }

    fun unregisterBluetoothCallback(callback: BtEventCallback) {
        mCallbacks.remove(callback)
        mHelper.removeOtaCallback(callback)
    }

    fun startOTA(callback: IUpgradeCallback) {
        val file = bluetoothOption.firmwareFilePath?.let(::File)
        if (file == null || !file.isFile || file.length() == 0L) {
            callback.onError(BaseError(ERROR_FILE, 0, "no firmware file: ${bluetoothOption.firmwareFilePath}"))
            return
        }
        if (!mHelper.isConnected()) {
            callback.onError(BaseError(ERROR_NOT_CONNECTED, 0, "the watch is not connected"))
            return
        }
        val image = file.readBytes()
        isOTA = true
        callback.onStartOTA()
        callback.onProgress(0, 100f)
        mHelper.transferListener = object : DfuLink.Listener {
            override fun onProgress(sent: Int, total: Int) {
                callback.onProgress(1, sent * 100f / total)
            }

            override fun onImageDone() {
                finish()
                callback.onStopOTA()
            }

            override fun onError(code: Int, message: String) {
                finish()
                callback.onError(BaseError(ERROR_TRANSFER, code, message))
            }
        }
        mHelper.link.send(image)
    }

    private fun finish() {
        isOTA = false
        mHelper.transferListener = null
    }

    fun release() {
        if (isOTA) mHelper.link.abort()
        finish()
        mCallbacks.forEach(mHelper::removeOtaCallback)
        mCallbacks.clear()
    }

    companion object {
        const val ERROR_FILE = 0x4001
        const val ERROR_NOT_CONNECTED = 0x4002
        const val ERROR_TRANSFER = 0x4003
    }
}
