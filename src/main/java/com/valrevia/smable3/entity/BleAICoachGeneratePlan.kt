/*
 * Maps a generated AI coach plan to a fixed 10-byte record: two single bytes, then little-endian
 * 16-bit progress and calorie, then a little-endian float distance, with encode writing them in
 * the order decode reads them.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * A generated AI coach plan.
 */
data class BleAICoachGeneratePlan(
    var mAICoachType: Int = 0,
    var mPlanWeekNum: Int = 0,
    var mProgress: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Float = 0f
) : BleWritable() {

    companion object {
        /**
         * 1 (coach type) + 1 (week count) + 2 (progress) + 2 (calorie) + 4 (float distance) = 10.
         */
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mAICoachType = readUInt8()
        mPlanWeekNum = readUInt8()
        // Progress and calorie are read as signed 16-bit values, so they range from -32768 to
        // 32767.
        mProgress = readInt16(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt16(ByteOrder.LITTLE_ENDIAN)
        mDistance = readFloat(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mAICoachType)
        writeInt8(mPlanWeekNum)
        writeInt16(mProgress, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mDistance, ByteOrder.LITTLE_ENDIAN)
    }
}
