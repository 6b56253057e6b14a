/*
 * Holds the watch lock switch as one unsigned byte and the password in a fixed 8-byte text field,
 * 9 bytes in all, decoded and encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The watch's lock password.
 */
data class BleSettingWatchPassword(
    var mEnabled: Int = 0,
    var mPassword: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 9
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mPassword = readString(8)
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeStringWithFix(mPassword, 8)
    }
}
