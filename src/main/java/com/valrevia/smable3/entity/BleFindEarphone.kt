/*
 * Holds two one-byte commands, left earbud then right earbud, so each side can be rung or stopped
 * on its own.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Rings (1) or stops (0) an earbud.
 */
data class BleFindEarphone(
    var mLeft: Int = 0,
    var mRight: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is one byte per earbud, 1 + 1.
         */
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mLeft = readUInt8()
        mRight = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mLeft)
        writeInt8(mRight)
    }
}
