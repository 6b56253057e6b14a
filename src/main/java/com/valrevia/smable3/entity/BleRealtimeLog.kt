/*
 * Carries one log text as the whole payload with no length prefix: decode reads all remaining
 * bytes as text, and the length is the text's byte size in TextCharsets.DEFAULT.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable

/**
 * A log the watch prints live.
 */
data class BleRealtimeLog(
    var mContent: String = ""
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 0 + mContent.toByteArray(TextCharsets.DEFAULT).size

    override fun decode() {
        super.decode()
        mContent = readString(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeString(mContent)
    }
}
