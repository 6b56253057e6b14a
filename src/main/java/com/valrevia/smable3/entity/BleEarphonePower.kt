/*
 * Carries three battery levels, left earbud, right earbud and case, as single bytes that are
 * encoded and decoded in that fixed order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Battery of the earbuds and the case, in percent.
 */
data class BleEarphonePower(
    var mLeft: Int = 0,
    var mRight: Int = 0,
    var mCase: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // Each level is read unsigned, so it lands in 0..255.
        mLeft = readUInt8()
        mRight = readUInt8()
        mCase = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mLeft)
        writeInt8(mRight)
        writeInt8(mCase)
    }
}
