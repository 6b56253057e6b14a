/*
 * Holds three one-byte settings, switch, mode and intensity, encoded and decoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The HanBao vibration reminder.
 */
data class BleHanBaoSettings(
    var mEnabled: Int = 0,
    var mMode: Int = 0,
    var mIntensity: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 1 + 1 + 1 bytes, and each field is unsigned, 0..255.
         */
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mMode = readUInt8()
        mIntensity = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mMode)
        writeInt8(mIntensity)
    }
}
