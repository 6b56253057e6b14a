/*
 * Maps one stock quote and its id from BleIdObject to a 29-byte record. The record is an id byte,
 * a fixed 16-byte symbol, then price, previous close and change as little-endian floats.
 */
package com.valrevia.smable3.entity

import java.nio.ByteOrder

/**
 * One stock quote on the watch.
 */
data class BleStock(
    var mSymbol: String = "",
    var mPrice: Float = 0f,
    var mPreClose: Float = 0f,
    var mChange: Float = 0f
) : BleIdObject() {

    companion object {
        /**
         * 1 + 16 + 3 × 4 = 29.
         */
        const val ITEM_LENGTH = 29
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mId = readUInt8()
        mSymbol = readString(16)
        mPrice = readFloat(ByteOrder.LITTLE_ENDIAN)
        mPreClose = readFloat(ByteOrder.LITTLE_ENDIAN)
        // Change is taken as sent, not worked out from price and previous close.
        mChange = readFloat(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mId)
        writeStringWithFix(mSymbol, 16)
        writeFloat(mPrice, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mPreClose, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mChange, ByteOrder.LITTLE_ENDIAN)
    }
}
