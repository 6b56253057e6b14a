/*
 * Decodes a BLE payload into an AI coach plan summary, reading fields strictly in order because
 * each read advances the shared cursor: two checksum strings, single-byte source, coach type and
 * VO2 max, eight time bytes stored reversed, the week count, and a BleTime start converted to
 * milliseconds, then eight bytes skipped.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleAICoachBeforePlanV2(
        var mCurrentChecksum: String = "",
        var mLastChecksum: String = "-999",
        var mSource: Int = 0,
        var mCoachType: Int = 0,
        var mVo2Max: Int = 0,
        var mPlanTime: MutableList<Int> = mutableListOf(),
        var mPlanWeekNum: Int = 0,
        var mPlanStartTime: Long = 0L,//byte12-17 BleTime
) : BleReadable() {

    companion object {

        /**
         * Each checksum string consumes exactly this many bytes, so both must be read before byte0
         * of the plan data.
         */
        const val CHECKSUM_LENGTH = 128
        const val GET_AI_COACH_PLAN_SUM = 0
        const val GET_AI_COACH_PLAN = 1
        const val LEAVE_AI_COACH_PLAN = 2
        const val DELETE_AI_COACH_PLAN = 3
        const val AI_COACH_PLAN_TRAINING = 4
    }


    override fun decode() {
        super.decode()
        //当前checksum
        mCurrentChecksum = readString(CHECKSUM_LENGTH)
        //历史checksum
        mLastChecksum = readString(CHECKSUM_LENGTH)
        //byte0 ai来源
        mSource = readInt8()
        //byte1 教练类型
        mCoachType = readInt8()

        //byte2 vo2max
        mVo2Max = readInt8()

        //byte3-byte10 时间
        mPlanTime.clear()
        // Bytes 3 to 10 are read in stream order, then reversed, so mPlanTime[0] holds byte10 and
        // mPlanTime[7] holds byte3.
        val tempTime = mutableListOf<Int>()
        for (i in 0 until 8) {
            tempTime.add(this.readIntN(1))
        }
        //倒序
        mPlanTime.addAll(tempTime.reversed())

        //byte11 一共多少周
        mPlanWeekNum = readInt8()
        //byte12-17 计划开始时间
        val planStartTime = BleTime::class.java.newInstance()
        // The start time bytes are copied out and decoded by a separate BleTime instance, leaving
        // this reader positioned after them.
        planStartTime.mBytes = readBytes(BleTime.ITEM_LENGTH)
        planStartTime.decode()
        // timeInMillis is resolved within BleTime's companion scope.
        mPlanStartTime = with(BleTime) { planStartTime.timeInMillis() }
        //byte 18-25
        readBytes(8)
    }

    override fun toString(): String {
        return "BleAICoachPlan(mCurrentChecksum=$mCurrentChecksum, mLastChecksum=$mLastChecksum" +
                " , mSource = $mSource , mCoachType = $mCoachType" +
                ", mVo2Max = $mVo2Max , mPlanTime = $mPlanTime , mPlanWeekNum = $mPlanWeekNum" +
                " , mPlanStartTime = $mPlanStartTime)"
    }


}
