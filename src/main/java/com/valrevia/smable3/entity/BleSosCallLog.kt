/*
 * Maps one SOS call made by the watch to a 28-byte record. The record is a 4-byte little-endian
 * time followed by the number in a fixed 24-byte text field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One SOS call the watch made.
 */
data class BleSosCallLog(
    var mTime: Int = 0,
    var mPhone: String = ""
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 28
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mPhone = readString(24)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mPhone, 24)
    }
}
