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
 * END; it answers each control write on the control characteristic. It also offers the service of
 * Nordic's (legacy) DFU, which the real Nordic library (ble/DfuService, FirmwareUpgradeNSmaActivity)
 * speaks: START with the image sizes, the init packet, the image in packets (with receipt
 * notifications), VALIDATE (size, and the CRC-16 the init packet ends with), ACTIVATE AND RESET.
 * A finished, intact image is kept in [mImages] (the watch would install it and restart).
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

    /** Nordic's DFU service: control point (write, notify) and packet (write without response). */
    val mNordicService = BluetoothGattService(UUID.fromString(NORDIC_SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    val mNordicControlPoint = BluetoothGattCharacteristic(
        UUID.fromString(NORDIC_CONTROL_POINT_UUID),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    ).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString(CCC_DESCRIPTOR), BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    val mNordicPacket = BluetoothGattCharacteristic(
        UUID.fromString(NORDIC_PACKET_UUID),
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    )

    init {
        mService.addCharacteristic(mControlCharacteristic)
        mService.addCharacteristic(mDataCharacteristic)
        mNordicService.addCharacteristic(mNordicControlPoint)
        mNordicService.addCharacteristic(mNordicPacket)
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

    /** Where the next Nordic packet goes: the image sizes, the init packet or the image. */
    private var mNordicStep = NordicStep.IDLE
    private val mInitPacket = ByteArrayOutputStream()
    private var mReceiptEvery = 0
    private var mPackets = 0
    private var mValidated = false

    private enum class NordicStep { IDLE, SIZES, INIT, IMAGE }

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

            // answered after the write returns, as a device does (the Nordic library waits for it)
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                mHandler.post { clientCallback.onDescriptorWrite(gatt, descriptor, status) }
            }

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) =
                clientCallback.onMtuChanged(gatt, mtu, status)

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val value = characteristic.value ?: ByteArray(0)
                when (characteristic.uuid) {
                    mDataCharacteristic.uuid -> mBuffer.write(value)
                    mControlCharacteristic.uuid -> mHandler.post { onControl(value) }
                    mNordicPacket.uuid -> onNordicPacket(value)
                    mNordicControlPoint.uuid -> onNordicControl(value)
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

    private fun onNordicControl(value: ByteArray) {
        if (value.isEmpty()) return
        when (value[0].toInt()) {
            NORDIC_START -> {
                reset()
                mInitPacket.reset()
                mValidated = false
                mNordicStep = NordicStep.SIZES
            }
            NORDIC_INIT -> if (value.size > 1 && value[1].toInt() == 0) {
                mInitPacket.reset()
                mNordicStep = NordicStep.INIT
            } else {
                mNordicStep = NordicStep.IDLE
                notifyNordic(NORDIC_RESPONSE, NORDIC_INIT, NORDIC_SUCCESS)
            }
            NORDIC_RECEIPT_REQUEST -> mReceiptEvery = (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
            NORDIC_RECEIVE_IMAGE -> {
                mBuffer.reset()
                mPackets = 0
                mNordicStep = NordicStep.IMAGE
            }
            NORDIC_VALIDATE -> {
                val image = mBuffer.toByteArray()
                val init = mInitPacket.toByteArray()
                mValidated = image.size == mExpectedSize && (init.size < 2 ||
                    crc16(image) == ((init[init.size - 2].toInt() and 0xFF) or ((init[init.size - 1].toInt() and 0xFF) shl 8)))
                notifyNordic(NORDIC_RESPONSE, NORDIC_VALIDATE, if (mValidated) NORDIC_SUCCESS else NORDIC_CRC_ERROR)
            }
            NORDIC_ACTIVATE_AND_RESET, NORDIC_RESET -> {
                if (value[0].toInt() == NORDIC_ACTIVATE_AND_RESET && mValidated) mImages.add(mBuffer.toByteArray())
                reset()
                mNordicStep = NordicStep.IDLE
                // the watch restarts: the link drops
                mHandler.post {
                    val gatt = mGatt ?: return@post
                    mClientCallback?.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
                }
            }
        }
    }

    private fun onNordicPacket(value: ByteArray) {
        when (mNordicStep) {
            NordicStep.SIZES -> {
                // soft device, bootloader and application sizes (UINT32 each), or the application's alone
                val sizes = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
                mExpectedSize = if (value.size >= 12) sizes.getInt(8) else sizes.getInt(0)
                mNordicStep = NordicStep.IDLE
                notifyNordic(NORDIC_RESPONSE, NORDIC_START, NORDIC_SUCCESS)
            }
            NordicStep.INIT -> mInitPacket.write(value)
            NordicStep.IMAGE -> {
                mBuffer.write(value)
                mPackets++
                val received = mBuffer.size()
                if (mReceiptEvery > 0 && mPackets % mReceiptEvery == 0) {
                    notifyNordic(NORDIC_RECEIPT, received and 0xFF, (received shr 8) and 0xFF, (received shr 16) and 0xFF, received ushr 24)
                }
                if (received >= mExpectedSize) {
                    mNordicStep = NordicStep.IDLE
                    notifyNordic(NORDIC_RESPONSE, NORDIC_RECEIVE_IMAGE, if (received == mExpectedSize) NORDIC_SUCCESS else NORDIC_SIZE_ERROR)
                }
            }
            NordicStep.IDLE -> {}
        }
    }

    private fun notifyNordic(vararg bytes: Int) {
        val value = ByteArray(bytes.size) { bytes[it].toByte() }
        mHandler.post {
            val gatt = mGatt ?: return@post
            // the characteristic holds what was notified, as Android sets it (the library reads it there)
            @Suppress("DEPRECATION")
            mNordicControlPoint.value = value
            mClientCallback?.onCharacteristicChanged(gatt, mNordicControlPoint, value)
        }
    }

    /** CRC-16/CCITT (start 0xFFFF), as Nordic's init packet carries it. */
    private fun crc16(data: ByteArray): Int {
        var crc = 0xFFFF
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if ((crc and 0x8000) != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return crc and 0xFFFF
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

        const val NORDIC_SERVICE_UUID = "00001530-1212-efde-1523-785feabcd123"
        const val NORDIC_CONTROL_POINT_UUID = "00001531-1212-efde-1523-785feabcd123"
        const val NORDIC_PACKET_UUID = "00001532-1212-efde-1523-785feabcd123"

        private const val NORDIC_START = 1
        private const val NORDIC_INIT = 2
        private const val NORDIC_RECEIVE_IMAGE = 3
        private const val NORDIC_VALIDATE = 4
        private const val NORDIC_ACTIVATE_AND_RESET = 5
        private const val NORDIC_RESET = 6
        private const val NORDIC_RECEIPT_REQUEST = 8
        private const val NORDIC_RESPONSE = 0x10
        private const val NORDIC_RECEIPT = 0x11
        private const val NORDIC_SUCCESS = 1
        private const val NORDIC_SIZE_ERROR = 4
        private const val NORDIC_CRC_ERROR = 5
    }
}
