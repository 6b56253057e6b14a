/*
 * Carries the wearer's profile as an 11-byte record. Unit, gender and age come as single bytes,
 * then height and weight as little-endian floats, decoded and encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The wearer: unit system, sex, age, height (cm) and weight (kg).
 */
data class BleUserProfile(
    var mUnit: Int = 0,
    var mGender: Int = 0,
    var mAge: Int = 20,
    var mHeight: Float = 170f,
    var mWeight: Float = 60f
) : BleWritable() {

    companion object {
        /**
         * 3 × 1 + 2 × 4 = 11.
         */
        const val ITEM_LENGTH = 11
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mUnit = readUInt8()
        mGender = readUInt8()
        // One unsigned byte, so ages run from 0 to 255.
        mAge = readUInt8()
        mHeight = readFloat(ByteOrder.LITTLE_ENDIAN)
        mWeight = readFloat(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mUnit)
        writeInt8(mGender)
        writeInt8(mAge)
        writeFloat(mHeight, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mWeight, ByteOrder.LITTLE_ENDIAN)
    }
}
