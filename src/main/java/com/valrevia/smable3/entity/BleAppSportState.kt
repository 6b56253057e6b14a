/*
 * Encodes a phone-run workout's mode and state as two single bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * A workout run by the phone: its mode and state.
 */
data class BleAppSportState(
    var mMode: Int = 0,
    var mState: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte for mode and one for state.
         */
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mMode = readUInt8()
        // Both are read unsigned, so each is 0 to 255, and encode writes them in the same order.
        mState = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt8(mState)
    }
}
