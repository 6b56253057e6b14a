/*
 * Holds three fixed-width strings around an index byte, in the order address, key, index, name.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The GoMore algorithm key of one device.
 */
data class BleGoMoreSettings(
    var mAddress: String = "",
    var mKey: String = "",
    var mIndex: Int = 0,
    var mName: String = ""
) : BleWritable() {

    companion object {
        /**
         * The widths add up to 18 + 64 + 1 + 32 = 115; every read and write uses the same widths,
         * so each field keeps a fixed offset.
         */
        const val ITEM_LENGTH = 115
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mAddress = readString(18)
        mKey = readString(64)
        mIndex = readUInt8()
        mName = readString(32)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mAddress, 18)
        writeStringWithFix(mKey, 64)
        writeInt8(mIndex)
        writeStringWithFix(mName, 32)
    }
}
