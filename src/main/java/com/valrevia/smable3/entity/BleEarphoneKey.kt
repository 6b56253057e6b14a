/*
 * Encodes a type byte and eight tap actions, left side then right, each as one byte, and decodes
 * them in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * What each earbud tap does.
 */
data class BleEarphoneKey(
    var mType: Int = 0,
    var mLeftClick: Int = 0,
    var mLeftDoubleClick: Int = 0,
    var mLeftTripleClick: Int = 0,
    var mLeftLongClick: Int = 0,
    var mRightClick: Int = 0,
    var mRightDoubleClick: Int = 0,
    var mRightTripleClick: Int = 0,
    var mRightLongClick: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 1 type byte + 4 left + 4 right = 9 bytes.
         */
        const val ITEM_LENGTH = 9
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mType = readUInt8()
        // Each side runs click, double, triple, long. The left side occupies offsets 1 to 4.
        mLeftClick = readUInt8()
        mLeftDoubleClick = readUInt8()
        mLeftTripleClick = readUInt8()
        mLeftLongClick = readUInt8()
        // The right side starts at offset 5 in the same order and ends at offset 8.
        mRightClick = readUInt8()
        mRightDoubleClick = readUInt8()
        mRightTripleClick = readUInt8()
        mRightLongClick = readUInt8()
    }

    override fun encode() {
        super.encode()
        // Writes must follow decode's order, or a tap action lands in another action's slot.
        writeInt8(mType)
        writeInt8(mLeftClick)
        writeInt8(mLeftDoubleClick)
        writeInt8(mLeftTripleClick)
        writeInt8(mLeftLongClick)
        writeInt8(mRightClick)
        writeInt8(mRightDoubleClick)
        writeInt8(mRightTripleClick)
        writeInt8(mRightLongClick)
    }
}
