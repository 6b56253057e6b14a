/*
 * Encodes the earbuds' noise-cancelling mode and level as two bytes, mode first, and decodes them
 * back.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Noise cancelling of the earbuds.
 */
data class BleEarphoneAncSettings(
    var mMode: Int = 0,
    var mLevel: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte each for mode and level.
         */
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mMode = readUInt8()
        mLevel = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt8(mLevel)
    }
}
