package com.goodix.ble.gr.libdfu

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.telnevio.smartv3.standin.DfuLink
import java.io.InputStream

/**
 * Stand-in for Goodix's DFU library (EasyDfu; not served by any registry). It holds the update
 * connection to the watch in update mode (the stand-in update link, DfuLink) and sends firmware
 * over it, reporting through [DfuEvent]. The stand-in watch's bootloader has one bank, so of the
 * A/B pair the first image is the one sent.
 */
class EasyDfu(context: Context) {

    interface DfuEvent {
        fun onDfuStart()
        fun onDfuProgress(progress: Int)
        fun onDfuComplete()
        fun onDfuError(message: String, error: Error)
        fun onDfuErrorFirmwareOverlay()
    }

    private var mListener: DfuEvent? = null
    private var mOnConnection: ((Boolean) -> Unit)? = null
    private var mSending = false

    private val mLink = DfuLink(context.applicationContext, object : DfuLink.Listener {
        override fun onConnectionChanged(device: BluetoothDevice, connected: Boolean) {
            mOnConnection?.invoke(connected)
        }

        override fun onProgress(sent: Int, total: Int) {
            mListener?.onDfuProgress(sent * 100 / total)
        }

        override fun onImageDone() {
            mSending = false
            mListener?.onDfuComplete()
        }

        override fun onError(code: Int, message: String) {
            mSending = false
            mListener?.onDfuError(message, Error("error $code"))
        }
    })

    fun setListener(listener: DfuEvent?) {
        mListener = listener
    }

    /** Connects to [device] in update mode; [onConnection] hears whether the link is up. */
    fun connect(device: BluetoothDevice, onConnection: (Boolean) -> Unit) {
        mOnConnection = onConnection
        mLink.connect(device)
    }

    /** Sends firmware for an A/B watch: [imageA] (see the class comment); the streams are read at once. */
    fun startDfuInABMode(imageA: InputStream, imageB: InputStream) {
        val image = imageA.use { it.readBytes() }
        imageB.close()
        if (image.isEmpty()) {
            mListener?.onDfuError("file", Error("empty image"))
            return
        }
        mSending = true
        mListener?.onDfuStart()
        mLink.send(image)
    }

    fun release() {
        if (mSending) mLink.abort()
        mSending = false
        mOnConnection = null
        mLink.close()
    }
}
