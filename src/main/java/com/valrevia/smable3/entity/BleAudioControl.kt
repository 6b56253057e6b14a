/*
 * Packs an audio mode and a start/stop status into a fixed 8-byte frame: one byte each, then six
 * zero bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAudioControl(
    var mMode: Int = 0,
    var mStatus: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 8

        const val STATUS_START = 0
        const val STATUS_STOP = 1
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt8(mStatus)
        // The padding brings the two written bytes up to the declared 8.
        writeBytes(ByteArray(6))
    }

}
