/*
 * Serializes and parses an AI-coach training plan for a BLE device as a fixed binary layout.
 * encode writes the header, four 28-entry blocks of plan times, four blocks of completion marks,
 * little-endian metrics and scores, four leave-day slots, and then each course, padding absent
 * slots with zeros. decode rebuilds the plan-time and completion lists and the scalar metrics from
 * the same byte order. The base class supplies the read and write primitives and the declared
 * length.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Every field defaults to zero or an empty list, and encode writes zero-filled slots for any list
 * entries that are missing.
 */
data class BleAICoachGeneratePlanV2(
    var mAICoachType: Int = 0,
    var mPlanWeekNum: Int = 0,
    var mPlanStartTime: Long = 0L,
    var mPlanTime: MutableList<Int> = ArrayList(),
    var mCompletionMark: MutableList<Int> = ArrayList(),
    var mProgress: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Float = 0F,
    var mVo2MaxStartTime: Float = 0F,
    var mVo2MaxEndTime: Float = 0F,
    var mPhysicalFitnessStartTime: Float = 0F,
    var mPhysicalFitnessEndTime: Float = 0F,
    var mHalfHorseStartScore: Int = 0,
    var mHalfHorseEndScore: Int = 0,
    var mWholeHorseStartScore: Int = 0,
    var mWholeHorseEndScore: Int = 0,
    var mCourses: List<BleAICoachDayPlanCourseV2> = ArrayList<BleAICoachDayPlanCourseV2>(),
    var mLeaveDayV2: List<Long> = ArrayList()
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeInt8(mAICoachType)
        writeInt8(mPlanWeekNum)
        writeObject(BleTime.ofLocal(mPlanStartTime))
        // chunked(28) groups the plan times into blocks, and only the first four blocks are
        // written, so entries past 112 are dropped; for example, 30 entries give blocks of 28 and
        // 2, and slots 2 and 3 become zeros.
        val fillPlanTime = mPlanTime.chunked(28);
        for (index in 0..3) {
            if (fillPlanTime.size>index){
                writeObject(BleWeekPlanTimeV2.ofPlanTime(fillPlanTime[index].toList()))
            }else{
                // A missing block is written as one 32-bit zero instead of an encoded week object.
                writeInt32(0)
            }
        }
        // Completion marks follow the same four-block, 28-per-block rule as plan times.
        val fillComplete = mCompletionMark.chunked(28);
        for (index in 0..3) {
            if (fillComplete.size>index){
                writeObject(BleWeekPlanTimeV2.ofPlanTime(fillComplete[index].toList()))
            }else{
                writeInt32(0)
            }
        }

        // From here on, multi-byte values are written little-endian, and decode reads them back in
        // this same order.
        writeInt16(mProgress, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mVo2MaxStartTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mVo2MaxEndTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mPhysicalFitnessStartTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mPhysicalFitnessEndTime, ByteOrder.LITTLE_ENDIAN)

        writeInt32(mHalfHorseStartScore, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mHalfHorseEndScore, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mWholeHorseStartScore, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mWholeHorseEndScore, ByteOrder.LITTLE_ENDIAN)
        // Exactly four leave-day slots are always emitted; a missing day becomes a 16-bit plus a
        // 32-bit zero, and entries after the fourth are ignored.
        for (index in 0..3) {
            if (mLeaveDayV2.size>index){
                writeObject(BleTime.ofLocal(mLeaveDayV2[index]))
            }else{
                writeInt16(0, ByteOrder.LITTLE_ENDIAN)
                writeInt32(0, ByteOrder.LITTLE_ENDIAN)
            }
        }
        mCourses.forEach {
            writeInt8(it.mCourseCode)
            writeInt8(it.mCourseContentNumber)
            writeInt16(it.mCourseTime, ByteOrder.LITTLE_ENDIAN)
            writeInt16(it.mCourseCalorie, ByteOrder.LITTLE_ENDIAN)
            writeInt8(it.mRepeatNumber)
            // A zero byte follows the repeat count.
            writeInt8(0)
            writeList(it.mCoursesContent)
            // pad the course contents up to 10 entries
            val paddingCount = 10 - it.mCourseContentNumber
            // The padding count comes from mCourseContentNumber, not the real size of
            // mCoursesContent; a value of 7 adds 3 pairs of zero ints, while values above 10 give
            // a negative count and add nothing.
            for (index in 0 until paddingCount) {
                writeInt32(0)
                writeInt32(0)
            }
        }
    }

    override fun decode() {
        // Reading starts directly with the plan-time blocks, and type, week number, start time,
        // leave days and courses are not read, so those fields keep their previous values.
        super.decode()
        // Clearing stops repeated decodes from appending, and it empties the same list instance
        // that was given to the constructor.
        mPlanTime.clear()
        for (index in 0..3) {
            // Each of the four blocks consumes ITEM_LENGTH bytes and keeps at most its first 28
            // values, so the list ends with up to 112 entries.
            val planTime = BleWeekPlanTime::class.java.newInstance()
            planTime.mBytes = readBytes(BleWeekPlanTime.ITEM_LENGTH)
            planTime.decode()
            mPlanTime.addAll(planTime.mList.take(28));
        }
        mCompletionMark.clear()
        for (index in 0..3) {
            val completionMark = BleWeekPlanTime::class.java.newInstance()
            completionMark.mBytes = readBytes(BleWeekPlanTime.ITEM_LENGTH)
            completionMark.decode()
            mCompletionMark.addAll(completionMark.mList.take(28));
        }

        mProgress = readInt16(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt16(ByteOrder.LITTLE_ENDIAN)
        mDistance = readFloat(ByteOrder.LITTLE_ENDIAN)
        mVo2MaxStartTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mVo2MaxEndTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mPhysicalFitnessStartTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mPhysicalFitnessEndTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mHalfHorseStartScore = readInt32(ByteOrder.LITTLE_ENDIAN)
        mHalfHorseEndScore = readInt32(ByteOrder.LITTLE_ENDIAN)
        mWholeHorseStartScore = readInt32(ByteOrder.LITTLE_ENDIAN)
        mWholeHorseEndScore = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * The length is a constant, independent of how many courses or list entries are present.
     */
    override val mLengthToWrite: Int
        get() = 9960

    override fun toString(): String {
        // mAICoachType does not appear in this text.
        return "BleAICoachGeneratePlanV2(mPlanTime=$mPlanTime, mCompletionMark=$mCompletionMark" +
            ", mPlanWeekNum = $mPlanWeekNum,mPlanStartTime=$mPlanStartTime,mProgress = $mProgress" +
            ", mDistance = $mDistance , mCalorie = $mCalorie ,mVo2MaxStartTime = " +
            "$mVo2MaxStartTime , mVo2MaxEndTime = $mVo2MaxEndTime , mPhysicalFitnessStartTime = " +
            "${mPhysicalFitnessStartTime}mPhysicalFitnessEndTime = $mPhysicalFitnessEndTime" +
            " , mHalfHorseStartScore = $mHalfHorseStartScore,mHalfHorseEndScore = $mHalfHorseEndScore" +
            " , mWholeHorseStartScore = $mWholeHorseStartScore, mWholeHorseEndScore = " +
            "$mWholeHorseEndScore , mCourses=$mCourses, mLeaveDayV2 = $mLeaveDayV2)"
    }

}
