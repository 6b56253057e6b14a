/*
 * Maps one golf hole to a fixed 10-byte record: two unsigned bytes for hole number and par, then
 * latitude and longitude as little-endian 32-bit floats.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One hole of a golf course map (BleGolfWatchMapInfo): its number, par and green position.
 */
data class GolfMapData(
    var mHoleId: Int = 0,
    var mPar: Int = 0,
    var mLatitude: Float = 0f,
    var mLongitude: Float = 0f,
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mHoleId = readUInt8()
        mPar = readUInt8()
        // A 32-bit float keeps about seven significant digits, so a coordinate such as 113.9345 is
        // stored only to within roughly a metre.
        mLatitude = readFloat(ByteOrder.LITTLE_ENDIAN)
        mLongitude = readFloat(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mHoleId)
        writeInt8(mPar)
        writeFloat(mLatitude, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mLongitude, ByteOrder.LITTLE_ENDIAN)
    }
}
