/*
 * Stores the battery level and the charging flag as two unsigned bytes, 2 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Battery in percent and charging state.
 */
data class BlePower2(
    var mValue: Int = 0,
    var mCharging: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // One byte is enough for a percentage; values round-trip in 0..255.
        mValue = readUInt8()
        mCharging = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mValue)
        writeInt8(mCharging)
    }
}
