/*
 * Encodes seven single-byte fields as a fixed 7-byte record, one per measurement switch plus a
 * state byte at the end; the same layout serves both the request and the watch's answer.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Starts (2) or stops (1) one measurement; the switch at 1 says which. The watch answers with mState 0 (done), 1 (running) or 3 (failed).
 */
data class BleRealTimeMeasurement(
    var mHRSwitch: Int = 0,
    var mBOSwitch: Int = 0,
    var mBPSwitch: Int = 0,
    var mStressSwitch: Int = 0,
    var mTemperature: Int = 0,
    var mHrvSwitch: Int = 0,
    var mState: Int = 0
) : BleWritable() {

    companion object {
        /**
         * Six switches plus mState, one byte each.
         */
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mHRSwitch = readUInt8()
        mBOSwitch = readUInt8()
        mBPSwitch = readUInt8()
        mStressSwitch = readUInt8()
        mTemperature = readUInt8()
        mHrvSwitch = readUInt8()
        // mState is the seventh byte; the switches before it keep the same positions in both
        // directions.
        mState = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mHRSwitch)
        writeInt8(mBOSwitch)
        writeInt8(mBPSwitch)
        writeInt8(mStressSwitch)
        writeInt8(mTemperature)
        writeInt8(mHrvSwitch)
        writeInt8(mState)
    }
}
