/*
 * Holds five one-byte device switches that encode writes and decode reads back in the same fixed
 * order, each read as an unsigned byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSGSet(
    var mHighImageReco: Int = 0,
    var mLogEnable: Int = 0,
    var mSwitchPhoneAssistant: Int = 0,
    var mWearDetection: Int = 0,
    var mNoise: Int = 0,
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 32
    }

    override fun encode() {
        super.encode()
        writeInt8(mHighImageReco)
        writeInt8(mLogEnable)
        writeInt8(mSwitchPhoneAssistant)
        writeInt8(mWearDetection)
        writeInt8(mNoise)
    }

    override fun decode() {
        super.decode()
        mHighImageReco = readUInt8()
        mLogEnable = readUInt8()
        mSwitchPhoneAssistant = readUInt8()
        mWearDetection = readUInt8()
        mNoise = readUInt8()
    }

    /**
     * The write length is the fixed ITEM_LENGTH rather than a value derived from the fields.
     */
    override val mLengthToWrite: Int
        get() = ITEM_LENGTH
}
