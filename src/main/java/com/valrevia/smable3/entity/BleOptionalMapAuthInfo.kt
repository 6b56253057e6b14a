/*
 * Stores two strings in fixed 64-byte fields, 128 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Licence of the offline maps.
 */
data class BleOptionalMapAuthInfo(
    var mUuid: String = "",
    var mAuthCode: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 128
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // Each field is read as exactly 64 bytes, to match writeStringWithFix(…, 64) in encode, so
        // mAuthCode always starts at byte 64.
        mUuid = readString(64)
        mAuthCode = readString(64)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mUuid, 64)
        writeStringWithFix(mAuthCode, 64)
    }
}
