/*
 * Maps one SOS contact to a 48-byte record of two fixed 24-byte text fields, name then number,
 * decoded and encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * One SOS contact.
 */
data class BleSosContact(
    var mName: String = "",
    var mPhone: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 48
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mName = readString(24)
        mPhone = readString(24)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mName, 24)
        writeStringWithFix(mPhone, 24)
    }
}
