/*
 * Holds the band key as one fixed 32-byte string slot.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The watch's band key.
 */
data class BleBandKey(
    var mKey: String = ""
) : BleWritable() {

    companion object {
        /**
         * The key fills the whole record: 32 bytes.
         */
        const val ITEM_LENGTH = 32
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mKey = readString(ITEM_LENGTH)
    }

    override fun encode() {
        super.encode()
        // This uses the same width as decode's readString(ITEM_LENGTH).
        writeStringWithFix(mKey, ITEM_LENGTH)
    }
}
