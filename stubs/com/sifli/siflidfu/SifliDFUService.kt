/*
 * Holds one DfuLink at a time, closing the earlier one when an update starts and on destroy. All
 * images are read first; an empty list, an image that reads as empty or a bad address ends in a
 * state broadcast with ERROR_FILE. Each finished image adds its size to done and sends the next,
 * so progress counts all images: 300- and 100-byte images, 50 bytes into the second, give (300 +
 * 50) * 100 / 400 = 87.
 */
package com.sifli.siflidfu

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnevio.smartv3.standin.DfuLink
import java.io.File

/**
 * Stand-in for SiFli's DFU service (not served by any registry). Bound by the app; its binder
 * hands out the service's calls. startActionDFUNorExt sends the images one after another to the
 * watch in update mode over the stand-in update link (DfuLink) and tells how it goes in local
 * broadcasts, as the SDK does: BROADCAST_DFU_LOG (EXTRA_LOG_MESSAGE), EXTRA_BROADCAST_PROGRESS
 * (EXTRA_DFU_PROGRESS 0-100 over all images) and, at the end, BROADCAST_DFU_STATE with state 100
 * and EXTRA_DFU_STATE_RESULT 0 (done) or the error code.
 */
class SifliDFUService : Service(), ISifliDFUService {

    inner class SifliDFUBinder : Binder() {
        val dfuService: ISifliDFUService get() = this@SifliDFUService
    }

    private val mBinder = SifliDFUBinder()
    private var mLink: DfuLink? = null

    override fun onBind(intent: Intent?): IBinder = mBinder

    override fun startActionDFUNorExt(context: Context, address: String, images: ArrayList<DFUImagePath>, resume: Int, mode: Int) {
        val bytes = images.map { image ->
            image.imagePath?.let { File(it).readBytes() }
                ?: image.imageUri?.let { uri -> contentResolver.openInputStream(uri)?.use { it.readBytes() } }
                ?: ByteArray(0)
        }
        if (bytes.isEmpty() || bytes.any { it.isEmpty() } || !BluetoothAdapter.checkBluetoothAddress(address)) {
            log("no images or no address")
            state(ERROR_FILE)
            return
        }
        val total = bytes.sumOf { it.size }
        var done = 0
        var index = 0
        mLink?.close()
        val link = DfuLink(applicationContext, object : DfuLink.Listener {
            override fun onConnectionChanged(device: BluetoothDevice, connected: Boolean) {
                log("${device.address} ${if (connected) "connected" else "disconnected"}")
            }

            override fun onProgress(sent: Int, total2: Int) {
                progress((done + sent) * 100 / total)
            }

            override fun onImageDone() {
                done += bytes[index].size
                index++
                if (index < bytes.size) {
                    mLink?.send(bytes[index])
                } else {
                    mLink?.close()
                    state(0)
                }
            }

            override fun onError(code: Int, message: String) {
                log(message)
                mLink?.close()
                state(code)
            }
        })
        mLink = link
        log("start ${images.size} images to $address")
        link.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))
        link.send(bytes[0])
    }

    override fun onDestroy() {
        mLink?.close()
        super.onDestroy()
    }

    private fun send(intent: Intent) = LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

    private fun log(message: String) =
        send(Intent(BROADCAST_DFU_LOG).putExtra(EXTRA_LOG_MESSAGE, message))

    private fun progress(progress: Int) =
        send(Intent(BROADCAST_DFU_PROGRESS).putExtra(EXTRA_DFU_PROGRESS, progress).putExtra(EXTRA_DFU_PROGRESS_TYPE, 0))

    private fun state(result: Int) =
        send(Intent(BROADCAST_DFU_STATE).putExtra(EXTRA_DFU_STATE, 100).putExtra(EXTRA_DFU_STATE_RESULT, result))

    companion object {
        const val BROADCAST_DFU_LOG = "com.sifli.siflidfu.BROADCAST_DFU_LOG"
        const val BROADCAST_DFU_STATE = "com.sifli.siflidfu.BROADCAST_DFU_STATE"
        const val BROADCAST_DFU_PROGRESS = "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS"
        const val EXTRA_LOG_MESSAGE = "com.sifli.siflidfu.EXTRA_LOG_MESSAGE"
        const val EXTRA_DFU_PROGRESS = "com.sifli.siflidfu.EXTRA_DFU_PROGRESS"
        const val EXTRA_DFU_PROGRESS_TYPE = "com.sifli.siflidfu.EXTRA_DFU_PROGRESS_TYPE"
        const val EXTRA_DFU_STATE = "com.sifli.siflidfu.EXTRA_DFU_STATE"
        const val EXTRA_DFU_STATE_RESULT = "com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT"
        const val ERROR_FILE = 0x10
    }
}
