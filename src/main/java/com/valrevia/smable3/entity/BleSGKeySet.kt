/*
 * Holds what the glasses' key does on a click, double click and long click, one unsigned byte
 * each, decoded and encoded in that same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * What the glasses' key does.
 */
data class BleSGKeySet(
    var mClick: Int = 0,
    var mDoubleClick: Int = 0,
    var mLongClick: Int = 0
) : BleWritable() {

    companion object {
        /**
         * Three one-byte actions: 1 + 1 + 1.
         */
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mClick = readUInt8()
        mDoubleClick = readUInt8()
        mLongClick = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mClick)
        writeInt8(mDoubleClick)
        writeInt8(mLongClick)
    }
}
