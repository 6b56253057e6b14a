/*
 * Holds one score record: a little-endian 4-byte time, then the score as one unsigned byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One body-energy score.
 */
data class BleEnergyRating(
    var mTime: Int = 0,
    var mScore: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 1 bytes; mTime is a signed 32-bit value while mScore spans 0..255.
         */
        const val ITEM_LENGTH = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mScore = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mScore)
    }
}
