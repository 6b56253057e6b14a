/*
 * Sends or reads a BLE address as exactly 6 raw bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * A new BLE address for the watch, 6 bytes.
 */
data class BleAddressSettings(
    var mAddress: ByteArray = ByteArray(0)
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mAddress = readBytes(ITEM_LENGTH)
    }

    override fun encode() {
        super.encode()
        // copyOf(6) pads a shorter array with zero bytes and cuts a longer one, so exactly 6 bytes
        // are written and an empty array is padded in full.
        writeBytes(mAddress.copyOf(ITEM_LENGTH))
    }
}
