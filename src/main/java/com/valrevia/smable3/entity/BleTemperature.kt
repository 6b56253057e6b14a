/*
 * Carries one temperature reading as a 6-byte record: a 4-byte little-endian time, then the value
 * in tenths of a degree Celsius.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One temperature reading in 0.1 °C.
 */
data class BleTemperature(
    var mTime: Int = 0,
    var mTemperature: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Read as signed 16-bit, so readings below zero survive; 365 means 36.5 °C.
        mTemperature = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mTemperature, ByteOrder.LITTLE_ENDIAN)
    }
}
