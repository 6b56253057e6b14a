/*
 * Carries a new Bluetooth name as raw text with no length prefix.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable

/**
 * A new Bluetooth name for the watch.
 */
data class BleBtName(
    var text: String = ""
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 0 + text.toByteArray(TextCharsets.DEFAULT).size

    override fun decode() {
        super.decode()
        // Takes every remaining byte as the name.
        text = readString(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeString(text)
    }
}
