/*
 * Holds one device's type, uuid, key and mac as a 115-byte record: a type byte, then fixed 32-,
 * 64- and 18-byte text fields.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The Tuya key of one device.
 */
data class BleTuyaKey(
    var mType: Int = 0,
    var mUuid: String = "",
    var mKey: String = "",
    var mMac: String = ""
) : BleWritable() {

    companion object {
        /**
         * 1 + 32 + 64 + 18 = 115.
         */
        const val ITEM_LENGTH = 115
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mUuid = readString(32)
        mKey = readString(64)
        mMac = readString(18)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeStringWithFix(mUuid, 32)
        writeStringWithFix(mKey, 64)
        writeStringWithFix(mMac, 18)
    }
}
