/*
 * Lays out a player as a fixed 28-byte record: a one-byte number, a one-byte position and a
 * 26-byte name field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * One player of a match: 28 bytes.
 */
data class BleMatchPlayer(
    var mNumber: Int = 0,
    var mPosition: Int = 0,
    var mName: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 28
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mNumber = readUInt8()
        mPosition = readUInt8()
        // This 26 must agree with encode's writeStringWithFix and with ITEM_LENGTH 28 minus the
        // two leading bytes.
        mName = readString(26)
    }

    override fun encode() {
        super.encode()
        writeInt8(mNumber)
        writeInt8(mPosition)
        writeStringWithFix(mName, 26)
    }
}
