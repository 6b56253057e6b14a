/*
 * Packs one day's weather into a fixed 20-byte little-endian record. decode and encode walk the
 * fields in the same order, and that order is the wire layout, so changing one side alone shifts
 * every later field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The weather of a day: 20 bytes.
 */
data class BleWeather2(
    var mCurrentTemperature: Int = 0,
    var mMaxTemperature: Int = 0,
    var mMinTemperature: Int = 0,
    var mWeatherCode: Int = 0,
    var mWindSpeed: Int = 0,
    var mHumidity: Int = 0,
    var mVisibility: Int = 0,
    var mUltraVioletIntensity: Int = 0,
    var mPrecipitation: Int = 0,
    var mReserved: ByteArray = ByteArray(0)
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 20
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // The three temperatures are signed bytes, so a value such as -5 survives the round trip;
        // the range is -128 to 127.
        mCurrentTemperature = readInt8()
        mMaxTemperature = readInt8()
        mMinTemperature = readInt8()
        // Two bytes, low byte first: code 300 is read from 0x2C, 0x01.
        mWeatherCode = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mWindSpeed = readUInt8()
        mHumidity = readUInt8()
        mVisibility = readUInt8()
        mUltraVioletIntensity = readUInt8()
        mPrecipitation = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mReserved = readBytes(9)
    }

    override fun encode() {
        super.encode()
        writeInt8(mCurrentTemperature)
        writeInt8(mMaxTemperature)
        writeInt8(mMinTemperature)
        writeInt16(mWeatherCode, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mWindSpeed)
        writeInt8(mHumidity)
        writeInt8(mVisibility)
        writeInt8(mUltraVioletIntensity)
        writeInt16(mPrecipitation, ByteOrder.LITTLE_ENDIAN)
        // copyOf pads with zeros or truncates to exactly 9 bytes, so the default empty array still
        // fills the record out to 20.
        writeBytes(mReserved.copyOf(9))
    }
}
