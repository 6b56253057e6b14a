/*
 * Encodes three 32-byte string slots (firmware version, hardware version and serial number, in
 * that order) and decodes them back.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * More about the watch than BleDeviceInfo carries: firmware and hardware versions, serial number.
 */
data class BleDeviceInfo2(
    var mFirmwareVersion: String = "",
    var mHardwareVersion: String = "",
    var mSerialNumber: String = "",
) : BleWritable() {

    companion object {
        /**
         * Three 32-byte slots at offsets 0, 32 and 64, making 96 bytes in all.
         */
        const val ITEM_LENGTH = 3 * 32
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mFirmwareVersion = readString(32)
        mHardwareVersion = readString(32)
        mSerialNumber = readString(32)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mFirmwareVersion, 32)
        writeStringWithFix(mHardwareVersion, 32)
        writeStringWithFix(mSerialNumber, 32)
    }
}
