/*
 * Packs three one-byte state flags, left earbud, right earbud and case, which are written and read
 * in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Whether each earbud is connected (1) and in the case.
 */
data class BleEarphoneState(
    var mLeftState: Int = 0,
    var mRightState: Int = 0,
    var mCaseState: Int = 0
) : BleWritable() {

    companion object {
        /**
         * This must equal the bytes that encode writes: three fields of one byte each.
         */
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mLeftState = readUInt8()
        mRightState = readUInt8()
        mCaseState = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mLeftState)
        writeInt8(mRightState)
        writeInt8(mCaseState)
    }
}
