/*
 * Frames one measurement step as a 7-byte header (five one-byte fields and a 2-byte little-endian
 * millisecond) followed by a raw packet of any length.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One step of a measurement the app drives (blood glucose): mType, mState 0 start, 1 sample, 2 end, 3 failed.
 */
data class BleMeasurement(
    var mType: Int = 0,
    var mState: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mSecond: Int = 0,
    var mMillisecond: Int = 0,
    var mPacket: ByteArray = ByteArray(0)
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 7 + mPacket.size

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mState = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mSecond = readUInt8()
        // Milliseconds are read as unsigned 16-bit, so 0..65535 round-trip.
        mMillisecond = readUInt16(ByteOrder.LITTLE_ENDIAN)
        // The packet takes every byte after the header, so it has to stay the last field and needs
        // no length prefix.
        mPacket = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt8(mState)
        writeInt8(mHour)
        writeInt8(mMinute)
        writeInt8(mSecond)
        writeInt16(mMillisecond, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mPacket)
    }
}
