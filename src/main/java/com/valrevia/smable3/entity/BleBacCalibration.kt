/*
 * Packs an alcohol-sensor calibration as a type byte followed by an unsigned little-endian 16-bit
 * value and voltage, 5 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Calibration of the alcohol sensor.
 */
data class BleBacCalibration(
    var mType: Int = 0,
    var mValue: Int = 0,
    var mVoltage: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 1 (type) + 2 (value) + 2 (voltage) = 5.
         */
        const val ITEM_LENGTH = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mValue = readUInt16(ByteOrder.LITTLE_ENDIAN)
        // Both are read unsigned, so value and voltage each range from 0 to 65535.
        mVoltage = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt16(mValue, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mVoltage, ByteOrder.LITTLE_ENDIAN)
    }
}
