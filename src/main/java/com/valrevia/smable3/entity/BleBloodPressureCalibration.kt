/*
 * Sends reference systolic and diastolic values as two unsigned bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Reference readings for the blood-pressure sensor.
 */
data class BleBloodPressureCalibration(
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte each.
         */
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mSystolic = readUInt8()
        // Systolic comes first in both decode and encode; swapping the order in only one method
        // would exchange the two values.
        mDiastolic = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mSystolic)
        writeInt8(mDiastolic)
    }
}
