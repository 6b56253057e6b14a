/*
 * Encodes the earbuds' name and firmware version as fixed-width string slots and decodes them back
 * in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Name and firmware of the earbuds.
 */
data class BleEarphoneInfo(
    var mName: String = "",
    var mVersion: String = ""
) : BleWritable() {

    companion object {
        /**
         * A 32-byte name slot, then a 16-byte version slot at offset 32, making 48 bytes.
         */
        const val ITEM_LENGTH = 48
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mName = readString(32)
        mVersion = readString(16)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mName, 32)
        writeStringWithFix(mVersion, 16)
    }
}
