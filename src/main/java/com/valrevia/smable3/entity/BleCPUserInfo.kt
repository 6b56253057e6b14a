/*
 * Packs the partner's name into a fixed 24-byte slot followed by a gender byte, 25 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The couple partner's profile.
 */
data class BleCPUserInfo(
    var mName: String = "",
    var mGender: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 24 (name) + 1 (gender) = 25.
         */
        const val ITEM_LENGTH = 25
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mName = readString(24)
        mGender = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mName, 24)
        // This follows decode's order: the name slot, then gender.
        writeInt8(mGender)
    }
}
