/*
 * Holds the light, deep and total sleep-quality thresholds in a 4-byte record, decoded and encoded
 * in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Sleep-quality thresholds.
 */
data class BleSleepQuality(
    var mLight: Int = 0,
    var mDeep: Int = 0,
    var mTotal: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 4
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mLight = readUInt8()
        mDeep = readUInt8()
        // Total is the only two-byte field, little-endian, so it may exceed 255 while light and
        // deep may not.
        mTotal = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mLight)
        writeInt8(mDeep)
        writeInt16(mTotal, ByteOrder.LITTLE_ENDIAN)
    }
}
