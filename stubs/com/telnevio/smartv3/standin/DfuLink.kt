package com.telnevio.smartv3.standin

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.zip.CRC32

/**
 * The update transport the vendor library stand-ins share (stand-in code, as they are): a GATT
 * connection to a watch in update mode ([DfuBootloader]) that sends one image at a time (START
 * with size and CRC-32, DATA writes, END) and reports on the main thread.
 */
@SuppressLint("MissingPermission")
class DfuLink(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onConnectionChanged(device: BluetoothDevice, connected: Boolean) {}
        fun onProgress(sent: Int, total: Int) {}
        fun onImageDone() {}
        fun onError(code: Int, message: String) {}
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private var mGatt: BluetoothGatt? = null
    private var mReady = false
    private var mImage: ByteArray? = null
    private var mOffset = 0
    private var mPendingImage: ByteArray? = null

    val isConnected: Boolean get() = mReady
    var device: BluetoothDevice? = null
        private set

    /** Connects to [device]; [send] may be called before the link is up. */
    fun connect(device: BluetoothDevice) {
        close()
        this.device = device
        mGatt = device.connectGatt(context, false, mCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /** Sends [image]: now when the link is up, else as soon as it is. */
    fun send(image: ByteArray) {
        if (!mReady) {
            mPendingImage = image
            return
        }
        mImage = image
        mOffset = 0
        val crc = CRC32().apply { update(image) }.value.toInt()
        write(CONTROL, ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
            .put(DfuBootloader.OP_START).putInt(image.size).putInt(crc).array())
    }

    fun abort() {
        if (mImage != null && mReady) write(CONTROL, byteArrayOf(DfuBootloader.OP_ABORT))
        mImage = null
        mPendingImage = null
    }

    fun close() {
        mReady = false
        mImage = null
        mGatt?.let {
            it.disconnect()
            it.close()
        }
        mGatt = null
    }

    @Suppress("DEPRECATION")
    private fun write(uuid: String, value: ByteArray) {
        val gatt = mGatt ?: return
        val characteristic = gatt.getService(UUID.fromString(DfuBootloader.SERVICE_UUID))
            ?.getCharacteristic(UUID.fromString(uuid)) ?: return fail(ERROR_NO_SERVICE, "no update service")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        } else {
            characteristic.value = value
            gatt.writeCharacteristic(characteristic)
        }
    }

    private fun sendNextChunk() {
        val image = mImage ?: return
        if (mOffset >= image.size) {
            write(CONTROL, byteArrayOf(DfuBootloader.OP_END))
            return
        }
        val end = minOf(image.size, mOffset + CHUNK)
        val chunk = image.copyOfRange(mOffset, end)
        mOffset = end
        write(DATA, chunk)
        listener.onProgress(mOffset, image.size)
    }

    private fun fail(code: Int, message: String) {
        mImage = null
        listener.onError(code, message)
    }

    private val mCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            mHandler.post {
                if (gatt != mGatt) return@post
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices()
                } else {
                    val wasSending = mImage != null
                    mReady = false
                    mGatt = null
                    gatt.close()
                    listener.onConnectionChanged(gatt.device, false)
                    if (wasSending) fail(ERROR_DISCONNECTED, "disconnected during the update")
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            mHandler.post {
                if (gatt != mGatt) return@post
                val service = gatt.getService(UUID.fromString(DfuBootloader.SERVICE_UUID))
                if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                    fail(ERROR_NO_SERVICE, "no update service")
                    return@post
                }
                gatt.setCharacteristicNotification(service.getCharacteristic(UUID.fromString(CONTROL)), true)
                mReady = true
                listener.onConnectionChanged(gatt.device, true)
                mPendingImage?.let {
                    mPendingImage = null
                    send(it)
                }
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (characteristic.uuid.toString() != DATA) return
            mHandler.post {
                if (status != BluetoothGatt.GATT_SUCCESS) fail(ERROR_WRITE, "write failed: $status") else sendNextChunk()
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            mHandler.post {
                if (value.size < 2) return@post
                val ok = value[1] == DfuBootloader.STATUS_OK
                when (value[0]) {
                    DfuBootloader.OP_START -> if (ok) sendNextChunk() else fail(ERROR_REFUSED, "the watch refused the update")
                    DfuBootloader.OP_END -> if (ok) {
                        mImage = null
                        listener.onImageDone()
                    } else {
                        fail(ERROR_CHECK, "the watch found the image broken")
                    }
                }
            }
        }
    }

    companion object {
        private const val CONTROL = DfuBootloader.CONTROL_UUID
        private const val DATA = DfuBootloader.DATA_UUID
        private const val CHUNK = 180

        const val ERROR_DISCONNECTED = 1
        const val ERROR_NO_SERVICE = 2
        const val ERROR_REFUSED = 3
        const val ERROR_CHECK = 4
        const val ERROR_WRITE = 5
    }
}
