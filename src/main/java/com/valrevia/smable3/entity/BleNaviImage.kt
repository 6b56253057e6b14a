/*
 * Carries an image as raw bytes with no header: decode takes every remaining byte and encode
 * writes the array unchanged, so the length is just the array size.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * A navigation picture for the watch.
 */
data class BleNaviImage(
    var mData: ByteArray = ByteArray(0)
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 0 + mData.size

    override fun decode() {
        super.decode()
        mData = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeBytes(mData)
    }
}
