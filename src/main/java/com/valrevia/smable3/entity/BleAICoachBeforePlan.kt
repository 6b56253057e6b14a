/*
 * Holds the three one-byte inputs an AI coach plan starts from and converts them to and from a
 * fixed 3-byte record, with encode writing the fields in the order decode reads them.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * What the AI coach plan is based on: source, coach type, VO2max.
 */
data class BleAICoachBeforePlan(
    var mSource: Int = 0,
    var mCoachType: Int = 0,
    var mVo2Max: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte each for source, coach type and VO2max: 1 + 1 + 1 = 3.
         */
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mSource = readUInt8()
        mCoachType = readUInt8()
        // Each field is read as an unsigned byte, so VO2max comes back as a value from 0 to 255.
        mVo2Max = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mSource)
        writeInt8(mCoachType)
        writeInt8(mVo2Max)
    }
}
