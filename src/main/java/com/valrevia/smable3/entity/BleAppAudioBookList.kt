/*
 * Carries the audio-book path list as a single string with no length prefix, filling the whole
 * record.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable

/**
 * The audio books on the watch: paths, one per line.
 */
data class BleAppAudioBookList(
    var mPaths: String = ""
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 0 + mPaths.toByteArray(TextCharsets.DEFAULT).size

    override fun decode() {
        super.decode()
        // This reads everything that is left, so the string has to stay the only field.
        mPaths = readString(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeString(mPaths)
    }
}
