package com.brinomex.baseble.scanner

import android.bluetooth.BluetoothDevice

/**
 * A device seen by a scan (or a bonded one). Two BleDevice are equal when they have the same
 * address, so a device seen again is not listed twice.
 */
class BleDevice(
    device: BluetoothDevice,
    name: String?,
    address: String = device.address,
    rssi: Int = 0,
    type: Int = BluetoothDevice.DEVICE_TYPE_LE,
    scanRecord: ByteArray? = null,
) {
    val mBluetoothDevice: BluetoothDevice = device
    var mName: String = name ?: ""
    val mAddress: String = address
    var mRssi: Int = rssi
    val mType: Int = type
    var mScanRecord: ByteArray? = scanRecord

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDevice) return false
        return mAddress == other.mAddress
    }

    override fun hashCode(): Int = mAddress.hashCode()

    override fun toString(): String = "BleDevice(mName=$mName, mAddress=$mAddress, mRssi=$mRssi)"
}
