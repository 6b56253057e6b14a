/*
 * Holds a recording duration that moves through the BLE byte stream as a 16-bit little-endian
 * integer.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleRecordAudioSet(
        var mDuration: Int = 0,
) : BleWritable() {

    override fun decode() {
        super.decode()
        // Byte order must match encode so that a written value decodes back unchanged.
        mDuration = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt16(mDuration, ByteOrder.LITTLE_ENDIAN)
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    companion object {
        const val ITEM_LENGTH = 8
    }
}
