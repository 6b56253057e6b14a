/*
 * Converts an activation flag, a version byte and a 6-byte address to and from a fixed 8-byte
 * record.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Alipay on the watch: activated or not, and the phone's address.
 */
data class BleAlipaySettings(
    var isActivate: Int = 0,
    var mAlipayVersion: Int = 0,
    var mAddress: ByteArray = ByteArray(0)
) : BleWritable() {

    companion object {
        /**
         * 1 (activation) + 1 (version) + 6 (address) = 8.
         */
        const val ITEM_LENGTH = 8
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        isActivate = readUInt8()
        mAlipayVersion = readUInt8()
        mAddress = readBytes(6)
    }

    override fun encode() {
        super.encode()
        writeInt8(isActivate)
        writeInt8(mAlipayVersion)
        // copyOf(6) zero-pads a short address and cuts a long one, which keeps the record at 8
        // bytes.
        writeBytes(mAddress.copyOf(6))
    }
}
