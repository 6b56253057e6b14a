/*
 * Holds the test box's Wi-Fi name and password in two fixed 32-byte text fields plus one test-mode
 * byte, 65 bytes in all, read and written in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Wi-Fi and test mode of the test box.
 */
data class BleTestInfoSet(
    var mSsid: String = "",
    var mPassword: String = "",
    var mTestMode: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 65
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mSsid = readString(32)
        mPassword = readString(32)
        mTestMode = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mSsid, 32)
        writeStringWithFix(mPassword, 32)
        writeInt8(mTestMode)
    }
}
