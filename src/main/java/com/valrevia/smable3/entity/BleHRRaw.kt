/*
 * Holds a single PPG value stored as one signed little-endian 32-bit integer, with no timestamp.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One raw PPG value of the heart-rate sensor.
 */
data class BleHRRaw(
    var mValue: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The one 4-byte integer is the whole record.
         */
        const val ITEM_LENGTH = 4
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mValue = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mValue, ByteOrder.LITTLE_ENDIAN)
    }
}
