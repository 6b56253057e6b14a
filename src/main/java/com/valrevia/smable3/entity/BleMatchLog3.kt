/*
 * Lays out one match event as a fixed 16-byte little-endian record; decode and encode must keep
 * the same field order, as the bytes carry no tags.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One event of a match record: 16 bytes.
 */
data class BleMatchLog3(
    var mTime: Int = 0,
    var mType: Int = 0,
    var mTeam: Int = 0,
    var mPlayer: Int = 0,
    var mPeriod: Int = 0,
    var mValue: Int = 0,
    var mExtra: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 4 (time) + four one-byte fields (type, team, player, period) + 4 (value) + 4 (extra) =
         * 16.
         */
        const val ITEM_LENGTH = 16
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // The four one-byte fields are read unsigned, so each round-trips only in 0..255.
        mType = readUInt8()
        mTeam = readUInt8()
        mPlayer = readUInt8()
        mPeriod = readUInt8()
        mValue = readInt32(ByteOrder.LITTLE_ENDIAN)
        mExtra = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeInt8(mTeam)
        writeInt8(mPlayer)
        writeInt8(mPeriod)
        writeInt32(mValue, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mExtra, ByteOrder.LITTLE_ENDIAN)
    }
}
