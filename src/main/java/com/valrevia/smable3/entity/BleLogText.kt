/*
 * Packs one log entry as a 4-byte little-endian time followed by the text, with no length field,
 * so the text runs to the end of the payload.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One log line of the watch.
 */
data class BleLogText(
    var mTime: Int = 0,
    var mContent: String = ""
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 4 + mContent.toByteArray(TextCharsets.DEFAULT).size

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        // Reads every byte left after the time as text, so this record must be the whole payload.
        mContent = readString(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeString(mContent)
    }
}
