/*
 * Holds the glasses' camera resolution and duration settings as two unsigned bytes, decoded and
 * encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Camera settings of the smart glasses.
 */
data class BleSGCameraSet(
    var mResolution: Int = 0,
    var mDuration: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte each for resolution and duration.
         */
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mResolution = readUInt8()
        mDuration = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mResolution)
        writeInt8(mDuration)
    }
}
