/*
 * Encodes one ECG sample as a little-endian 4-byte time followed by a signed 2-byte value.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One ECG sample value at mTime (seconds since 2000).
 */
data class BleEcg(
    var mTime: Int = 0,
    var mValue: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 bytes of time plus 2 of value; the value is signed, so it ranges over
         * -32768..32767.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mValue = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mValue, ByteOrder.LITTLE_ENDIAN)
    }
}
