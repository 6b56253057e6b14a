/*
 * Frames a file chunk as a 9-byte header (a one-byte type, then a 4-byte little-endian index and
 * total), followed by the chunk bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One packet of a file the watch sends.
 */
data class BleReceiveFilePacket(
    var mType: Int = 0,
    var mIndex: Int = 0,
    var mTotal: Int = 0,
    var mPacket: ByteArray = ByteArray(0)
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 9 + mPacket.size

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mIndex = readInt32(ByteOrder.LITTLE_ENDIAN)
        mTotal = readInt32(ByteOrder.LITTLE_ENDIAN)
        // The chunk takes all bytes after the header, so it must stay the last field.
        mPacket = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt32(mIndex, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mTotal, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mPacket)
    }
}
