/*
 * Holds two fixed 32-byte text slots, SSID then password, at offsets 0 and 32.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The Wi-Fi the camera module uses.
 */
data class BleIPCWifiInfo(
    var mSsid: String = "",
    var mPassword: String = ""
) : BleWritable() {

    companion object {
        /**
         * The record is 32 + 32 = 64 bytes; reads and writes both use the same width.
         */
        const val ITEM_LENGTH = 64
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mSsid = readString(32)
        mPassword = readString(32)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mSsid, 32)
        writeStringWithFix(mPassword, 32)
    }
}
