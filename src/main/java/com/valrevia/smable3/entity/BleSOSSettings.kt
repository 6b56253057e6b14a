/*
 * Holds the SOS switch as one unsigned byte and the SOS number in a fixed 24-byte text field, 25
 * bytes in all, read and written in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * SOS switch and number.
 */
data class BleSOSSettings(
    var mEnabled: Int = 0,
    var mPhone: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 25
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mPhone = readString(24)
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeStringWithFix(mPhone, 24)
    }
}
