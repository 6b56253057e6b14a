/*
 * Carries one navigation step as a direction byte, a little-endian 32-bit distance and a 32-byte
 * road name, 37 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Turn-by-turn navigation of a bike/walk route.
 */
data class BleBWNaviInfo(
    var mDirection: Int = 0,
    var mDistance: Int = 0,
    var mRoad: String = ""
) : BleWritable() {

    companion object {
        /**
         * 1 (direction) + 4 (distance) + 32 (road name) = 37.
         */
        const val ITEM_LENGTH = 37
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mDirection = readUInt8()
        mDistance = readInt32(ByteOrder.LITTLE_ENDIAN)
        mRoad = readString(32)
    }

    override fun encode() {
        super.encode()
        writeInt8(mDirection)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
        // The road name fills a fixed 32-byte slot, matching readString(32).
        writeStringWithFix(mRoad, 32)
    }
}
