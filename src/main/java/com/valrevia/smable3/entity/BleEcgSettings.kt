/*
 * Holds two one-byte settings, the enable flag and then the duration, encoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * ECG measurement settings.
 */
data class BleEcgSettings(
    var mEnabled: Int = 0,
    var mDuration: Int = 30
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        // The duration is an unsigned byte, so a value above 255 cannot round-trip; the default of
        // 30 fits.
        mDuration = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mDuration)
    }
}
