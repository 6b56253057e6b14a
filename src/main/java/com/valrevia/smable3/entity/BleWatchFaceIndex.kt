/*
 * Holds which watch face to show as a one-byte record: decode reads it as an unsigned byte and
 * encode writes it back.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Which watch face is shown.
 */
data class BleWatchFaceIndex(
    var mIndex: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 1
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mIndex = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mIndex)
    }
}
