/*
 * Holds one timestamped acceleration sample: a 4-byte time and three signed 2-byte axes, all
 * little-endian, in the order time, X, Y, Z.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One motion sample of the acceleration sensor.
 */
data class BleGSensorMotion(
    var mTime: Int = 0,
    var mX: Int = 0,
    var mY: Int = 0,
    var mZ: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The time takes 4 bytes and each of the three axes takes 2: 4 + 3 * 2 = 10.
         */
        const val ITEM_LENGTH = 10
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mX = readInt16(ByteOrder.LITTLE_ENDIAN)
        mY = readInt16(ByteOrder.LITTLE_ENDIAN)
        mZ = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mX, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mY, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mZ, ByteOrder.LITTLE_ENDIAN)
    }
}
