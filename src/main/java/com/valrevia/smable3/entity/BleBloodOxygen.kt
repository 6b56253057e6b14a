/*
 * Stores one SpO2 reading as a little-endian 32-bit time and one unsigned byte, 5 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One SpO2 reading in percent.
 */
data class BleBloodOxygen(
    var mTime: Int = 0,
    var mValue: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (time) + 1 (value) = 5.
         */
        const val ITEM_LENGTH = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // The percentage fits in one unsigned byte (0 to 255).
        mValue = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mValue)
    }
}
