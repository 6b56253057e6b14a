/*
 * Holds the incoming-call ring, vibration and intensity settings as three unsigned bytes. Decode
 * reads them and encode writes them in that same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Ring and vibration of incoming calls.
 */
data class BleRingVibrationSettings(
    var mRing: Int = 0,
    var mVibration: Int = 0,
    var mIntensity: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte per field: 1 + 1 + 1.
         */
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mRing = readUInt8()
        mVibration = readUInt8()
        mIntensity = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mRing)
        writeInt8(mVibration)
        writeInt8(mIntensity)
    }
}
