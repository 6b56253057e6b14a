/*
 * Stores a single on/off byte as a 1-byte record, decoded unsigned and written back as one byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The Qibla compass.
 */
data class BleQiblaSettings(
    var mEnabled: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 1
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
    }
}
