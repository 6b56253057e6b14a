package com.goodix.ble.gr.toolbox.app.libfastdfu

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.telnevio.smartv3.standin.DfuLink
import java.io.InputStream

/**
 * Stand-in for Goodix's fast DFU library (not served by any registry). The image is read from the
 * stream at once (callers close it right after), then sent to the watch in update mode over the
 * stand-in update link (DfuLink): onDfuStart when connected, onDfuErase, onDfuProgress,
 * onDfuComplete, or onDfuError.
 */
class FastDfu {

    private var mListener: FastDfuProgressCallback? = null
    private var mLink: DfuLink? = null

    fun setListener(listener: FastDfuProgressCallback) {
        mListener = listener
    }

    fun startDfu(context: Context, device: BluetoothDevice, stream: InputStream) {
        start(context, device, stream.readBytes())
    }

    /** A resource pack (UI, language) goes the same way as firmware to the update mode. */
    fun startUpdateResource(context: Context, device: BluetoothDevice, stream: InputStream, fastMode: Boolean, address: Int) {
        start(context, device, stream.readBytes())
    }

    private fun start(context: Context, device: BluetoothDevice, image: ByteArray) {
        mLink?.close()
        if (image.isEmpty()) {
            mListener?.onDfuError(ERROR_FILE, "file", Error("empty image"))
            return
        }
        val link = DfuLink(context.applicationContext, object : DfuLink.Listener {
            private var mStarted = false

            override fun onConnectionChanged(device: BluetoothDevice, connected: Boolean) {
                if (connected && !mStarted) {
                    mStarted = true
                    mListener?.onDfuStart()
                    mListener?.onDfuErase(100)
                }
            }

            override fun onProgress(sent: Int, total: Int) {
                mListener?.onDfuProgress(sent * 100 / total)
            }

            override fun onImageDone() {
                mLink?.close()
                mListener?.onDfuComplete()
            }

            override fun onError(code: Int, message: String) {
                mLink?.close()
                mListener?.onDfuError(code, "transfer", Error(message))
            }
        })
        mLink = link
        link.connect(device)
        link.send(image)
    }

    companion object {
        const val ERROR_FILE = 0x10
    }
}
