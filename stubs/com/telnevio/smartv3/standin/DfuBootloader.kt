package com.telnevio.smartv3.standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.zip.CRC32

/**
 * Stand-in for the watch in its update mode (its bootloader), which is a device and cannot be had
 * here. The vendors' update libraries (JieLi, Realtek, Goodix: their stand-ins under stubs/) reach
 * it over GATT through [DfuLink]: START with the image's size and CRC-32, the image in DATA writes,
 * END; it answers each control write on the control characteristic. A finished, intact image is
 * kept in [mImages] (the watch would install it and restart).
 *
 * Whoever links it to a connection calls [attach] with the connection and the client's callback,
 * as for the stand-in watch (under Robolectric: ShadowBluetoothDevice's connection interceptor).
 */
class DfuBootloader {

    private val mHandler = Handler(Looper.getMainLooper())

    val mService = BluetoothGattService(UUID.fromString(SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    val mControlCharacteristic = BluetoothGattCharacteristic(
        UUID.fromString(CONTROL_UUID),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    ).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString(CCC_DESCRIPTOR), BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    val mDataCharacteristic = BluetoothGattCharacteristic(
        UUID.fromString(DATA_UUID),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    )

    init {
        mService.addCharacteristic(mControlCharacteristic)
        mService.addCharacteristic(mDataCharacteristic)
    }

    /** Images received whole and intact, oldest first. */
    val mImages = ArrayList<ByteArray>()

    /** Bytes received of the image in transfer. */
    val received: Int get() = mBuffer.size()

    /** When set, the next END is refused as if the image did not pass the watch's check. */
    var mRejectNext = false

    private var mGatt: BluetoothGatt? = null
    private var mClientCallback: BluetoothGattCallback? = null
    private val mBuffer = ByteArrayOutputStream()
    private var mExpectedSize = -1
    private var mExpectedCrc = 0L

    fun attach(gatt: BluetoothGatt, clientCallback: BluetoothGattCallback): BluetoothGattCallback {
        mGatt = gatt
        mClientCallback = clientCallback
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (newState != BluetoothProfile.STATE_CONNECTED) reset()
                clientCallback.onConnectionStateChange(gatt, status, newState)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
                clientCallback.onServicesDiscovered(gatt, status)

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val value = characteristic.value ?: ByteArray(0)
                when (characteristic.uuid) {
                    mDataCharacteristic.uuid -> mBuffer.write(value)
                    mControlCharacteristic.uuid -> mHandler.post { onControl(value) }
                }
                clientCallback.onCharacteristicWrite(gatt, characteristic, status)
            }
        }
    }

    private fun reset() {
        mBuffer.reset()
        mExpectedSize = -1
    }

    private fun onControl(value: ByteArray) {
        if (value.isEmpty()) return
        when (value[0]) {
            OP_START -> {
                reset()
                val data = ByteBuffer.wrap(value, 1, value.size - 1).order(ByteOrder.LITTLE_ENDIAN)
                val ok = value.size >= 9
                if (ok) {
                    mExpectedSize = data.int
                    mExpectedCrc = data.int.toLong() and 0xFFFFFFFFL
                }
                answer(OP_START, ok)
            }
            OP_END -> {
                val image = mBuffer.toByteArray()
                val crc = CRC32().apply { update(image) }.value
                val ok = !mRejectNext && mExpectedSize == image.size && crc == mExpectedCrc
                mRejectNext = false
                if (ok) mImages.add(image)
                reset()
                answer(OP_END, ok)
            }
            OP_ABORT -> reset()
        }
    }

    private fun answer(op: Byte, ok: Boolean) {
        mHandler.post {
            val gatt = mGatt ?: return@post
            mClientCallback?.onCharacteristicChanged(gatt, mControlCharacteristic, byteArrayOf(op, if (ok) STATUS_OK else STATUS_FAILED))
        }
    }

    companion object {
        const val SERVICE_UUID = "0000fd10-0000-1000-8000-00805f9b34fb"
        const val CONTROL_UUID = "0000fd11-0000-1000-8000-00805f9b34fb"
        const val DATA_UUID = "0000fd12-0000-1000-8000-00805f9b34fb"
        const val CCC_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb"

        const val OP_START: Byte = 1
        const val OP_END: Byte = 2
        const val OP_ABORT: Byte = 3
        const val STATUS_OK: Byte = 0
        const val STATUS_FAILED: Byte = 1
    }
}
