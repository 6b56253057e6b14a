package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One packet of a stream: the file type, its whole size, where this packet starts and its bytes.
 */
data class BleStreamPacket(
    var mType: Int = 0,
    var mSize: Int = 0,
    var mIndex: Int = 0,
    var mPacket: ByteArray = ByteArray(0)
) : BleWritable() {

    companion object {
        /** File bytes in one packet when the watch does not tell its IO buffer size. */
        @JvmField
        var BUFFER_MAX_SIZE: Long = 1018
    }

    override val mLengthToWrite: Int
        get() = 9 + mPacket.size

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mIndex = readInt32(ByteOrder.LITTLE_ENDIAN)
        mPacket = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt32(mSize, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mIndex, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mPacket)
    }
}
