/*
 * Converts an AI coach plan summary to and from a fixed 272-byte record. The record holds two
 * 128-byte checksum strings, then the source, coach type and VO2max bytes, the plan time, the week
 * count and the start time, with all multi-byte numbers little-endian.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * An AI coach plan summary.
 */
data class BleAICoachPlan(
    var mCurrentChecksum: String = "",
    var mLastChecksum: String = "",
    var mSource: Int = 0,
    var mCoachType: Int = 0,
    var mVo2Max: Int = 0,
    var mPlanTime: Int = 0,
    var mPlanWeekNum: Int = 0,
    var mPlanStartTime: Long = 0L
) : BleWritable() {

    companion object {
        /**
         * 128 + 128 + 1 + 1 + 1 + 4 (plan time) + 1 (week count) + 8 (start time) = 272.
         */
        const val ITEM_LENGTH = 272
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mCurrentChecksum = readString(128)
        mLastChecksum = readString(128)
        mSource = readUInt8()
        mCoachType = readUInt8()
        mVo2Max = readUInt8()
        mPlanTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mPlanWeekNum = readUInt8()
        // The start time is the only 64-bit field; it is read with readInt64 and written with
        // writeLong, both little-endian, so the two stay in step.
        mPlanStartTime = readInt64(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mCurrentChecksum, 128)
        writeStringWithFix(mLastChecksum, 128)
        writeInt8(mSource)
        writeInt8(mCoachType)
        writeInt8(mVo2Max)
        writeInt32(mPlanTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mPlanWeekNum)
        // The write order must stay the same as decode's read order, or every field after a
        // mismatch shifts.
        writeLong(mPlanStartTime, ByteOrder.LITTLE_ENDIAN)
    }
}
