/*
 * Reads and writes one binding record as a 6-byte layout: a little-endian 32-bit time, then a type
 * byte and a status byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One Alipay binding record.
 */
data class BleAlipayBindInfo(
    var mTime: Int = 0,
    var mType: Int = 0,
    var mStatus: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (time) + 1 (type) + 1 (status) = 6.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mType = readUInt8()
        // encode writes the same three fields in this order.
        mStatus = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeInt8(mStatus)
    }
}
