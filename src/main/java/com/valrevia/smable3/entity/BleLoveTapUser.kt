/*
 * Encodes a user as a 25-byte record: the one-byte mId inherited from BleIdObject followed by a
 * 24-byte name field.
 */
package com.valrevia.smable3.entity


/**
 * A user who may send love taps.
 */
data class BleLoveTapUser(
    var mName: String = ""
) : BleIdObject() {

    companion object {
        const val ITEM_LENGTH = 25
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        // This 24 must match the 24 in encode and ITEM_LENGTH minus the id byte.
        mName = readString(24)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeStringWithFix(mName, 24)
    }
}
