/*
 * Encodes one coaching segment as a fixed 38-byte record and decodes it back, reading and writing
 * the fields in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One segment of a coaching: how it ends, its text, activity, stage, value and HR zone.
 */
data class BleCoachingSegment(
    var mCompletionCondition: Int = 0,
    var mName: String = "",
    var mActivity: Int = 0,
    var mStage: Int = 0,
    var mCompletionValue: Int = 0,
    var mHrZone: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 1 condition + 32 name + 1 activity + 1 stage + 2 value + 1 HR zone = 38 bytes.
         */
        const val ITEM_LENGTH = 38
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mCompletionCondition = readUInt8()
        mName = readString(32)
        mActivity = readUInt8()
        mStage = readUInt8()
        // The only multi-byte field here, in little-endian order, so bytes 2C 01 read as 300.
        mCompletionValue = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mHrZone = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mCompletionCondition)
        writeStringWithFix(mName, 32)
        writeInt8(mActivity)
        writeInt8(mStage)
        writeInt16(mCompletionValue, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mHrZone)
    }
}
