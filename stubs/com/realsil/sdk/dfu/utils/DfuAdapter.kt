/*
 * One DfuLink carries both the connection and the transfer, and its events go to the callback
 * given to initialize, so events that come before initialize are dropped. Connecting sets
 * otaDeviceInfo and disconnecting clears it; mDone, set when an image finishes or on close, keeps
 * that disconnect from being reported as STATE_DISCONNECTED, and connectDevice and
 * startOtaProcedure clear it again. Throughput is the image size over the time since
 * startOtaProcedure.
 */
package com.realsil.sdk.dfu.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.SystemClock
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.OtaDeviceInfo
import com.realsil.sdk.dfu.model.Throughput
import com.telnevio.smartv3.standin.DfuLink
import java.io.File

/**
 * Stand-in for Realtek's DFU library (not served by any registry). initialize reports
 * STATE_INIT_OK; connectDevice connects to the watch in update mode and reports STATE_PREPARED
 * with [otaDeviceInfo]; startOtaProcedure sends the image of the DfuConfig, with progress, and
 * ends in onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS). The transport is the stand-in
 * update link (DfuLink).
 */
abstract class DfuAdapter(context: Context) {

    abstract class DfuHelperCallback {
        open fun onStateChanged(state: Int) {}
        open fun onError(type: Int, code: Int) {}
        open fun onProcessStateChanged(state: Int, throughput: Throughput?) {}
        open fun onProgressChanged(progressInfo: DfuProgressInfo) {}
    }

    private val mContext = context.applicationContext
    private var mCallback: DfuHelperCallback? = null
    private var mStartTime = 0L
    private var mDone = false

    var otaDeviceInfo: OtaDeviceInfo? = null
        private set

    private val mLink = DfuLink(mContext, object : DfuLink.Listener {
        override fun onConnectionChanged(device: BluetoothDevice, connected: Boolean) {
            if (connected) {
                otaDeviceInfo = OtaDeviceInfo(device.address)
                mCallback?.onStateChanged(STATE_PREPARED)
            } else {
                otaDeviceInfo = null
                if (!mDone) mCallback?.onStateChanged(STATE_DISCONNECTED)
            }
        }

        override fun onProgress(sent: Int, total: Int) {
            mCallback?.onProgressChanged(DfuProgressInfo(sent * 100 / total, sent, total))
        }

        override fun onImageDone() {
            mDone = true
            val info = mLastSize
            mCallback?.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS, Throughput(info, SystemClock.elapsedRealtime() - mStartTime))
        }

        override fun onError(code: Int, message: String) {
            mCallback?.onError(ERROR_TYPE_OTA, code)
        }
    })
    private var mLastSize = 0

    fun initialize(callback: DfuHelperCallback): Boolean {
        mCallback = callback
        callback.onStateChanged(STATE_INIT_OK)
        return true
    }

    fun connectDevice(params: ConnectParams): Boolean {
        val adapter: BluetoothAdapter = (mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val address = params.address
        if (address.isNullOrEmpty() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            mCallback?.onError(ERROR_TYPE_CONNECT, ERROR_INVALID_ADDRESS)
            return false
        }
        mDone = false
        mLink.connect(adapter.getRemoteDevice(address))
        return true
    }

    fun startOtaProcedure(config: DfuConfig, deviceInfo: OtaDeviceInfo?, needCheck: Boolean): Boolean {
        val file = config.filePath?.let(::File)
        if (file == null || !file.isFile) {
            mCallback?.onError(ERROR_TYPE_OTA, ERROR_FILE)
            return false
        }
        if (needCheck && deviceInfo == null) {
            mCallback?.onError(ERROR_TYPE_OTA, ERROR_NOT_PREPARED)
            return false
        }
        val image = file.readBytes()
        mLastSize = image.size
        mStartTime = SystemClock.elapsedRealtime()
        mDone = false
        mLink.send(image)
        return true
    }

    fun abort() {
        mLink.abort()
    }

    fun close() {
        mDone = true
        mLink.close()
    }

    companion object {
        const val STATE_INIT_OK = 258
        const val STATE_PREPARED = 527
        const val STATE_DISCONNECTED = 4097
        const val PROGRESS_IMAGE_ACTIVE_SUCCESS = 258

        const val ERROR_TYPE_CONNECT = 1
        const val ERROR_TYPE_OTA = 2
        const val ERROR_INVALID_ADDRESS = 0x0101
        const val ERROR_FILE = 0x0201
        const val ERROR_NOT_PREPARED = 0x0202
    }
}
