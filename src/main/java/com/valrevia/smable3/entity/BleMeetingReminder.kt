/*
 * Lays out a meeting reminder as a fixed 37-byte record: the inherited one-byte mId, a 4-byte
 * little-endian time and a 32-byte title field.
 */
package com.valrevia.smable3.entity

import java.nio.ByteOrder

/**
 * One meeting reminder.
 */
data class BleMeetingReminder(
    var mTime: Int = 0,
    var mTitle: String = ""
) : BleIdObject() {

    companion object {
        /**
         * 1 + 4 + 32 = 37.
         */
        const val ITEM_LENGTH = 37
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mTitle = readString(32)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mTitle, 32)
    }
}
