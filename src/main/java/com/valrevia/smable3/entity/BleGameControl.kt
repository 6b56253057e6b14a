/*
 * Holds one controller report: a state byte followed by three signed little-endian 16-bit tilt
 * axes, X, Y and Z.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Game-controller state of the watch and its tilt.
 */
data class BleGameControl(
    var mState: Int = 0,
    var mX: Int = 0,
    var mY: Int = 0,
    var mZ: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 1 state byte plus 3 axes of 2 bytes each, which makes 7.
         */
        const val ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mState = readUInt8()
        // The axes are signed, so a tilt in either direction round-trips.
        mX = readInt16(ByteOrder.LITTLE_ENDIAN)
        mY = readInt16(ByteOrder.LITTLE_ENDIAN)
        mZ = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt8(mState)
        writeInt16(mX, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mY, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mZ, ByteOrder.LITTLE_ENDIAN)
    }
}
