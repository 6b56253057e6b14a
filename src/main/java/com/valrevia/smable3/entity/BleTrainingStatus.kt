/*
 * Carries a day's training status and load as a 7-byte record. It holds a 4-byte little-endian
 * time, one status byte, then a two-byte little-endian load, decoded and encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The training status of a day.
 */
data class BleTrainingStatus(
    var mTime: Int = 0,
    var mStatus: Int = 0,
    var mLoad: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mStatus = readUInt8()
        // Unsigned, so the load ranges from 0 to 65535.
        mLoad = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mStatus)
        writeInt16(mLoad, ByteOrder.LITTLE_ENDIAN)
    }
}
