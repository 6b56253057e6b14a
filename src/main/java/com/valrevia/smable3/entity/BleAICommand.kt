/*
 * Carries an AI assistant command as one command byte followed by text of any length that fills
 * the rest of the record.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable

/**
 * A command the watch's AI assistant asks the phone to run.
 */
data class BleAICommand(
    var mCommand: Int = 0,
    var mContent: String = ""
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 1 + mContent.toByteArray(TextCharsets.DEFAULT).size

    override fun decode() {
        super.decode()
        mCommand = readUInt8()
        // The text has no length prefix, so it takes every byte left after the command byte.
        mContent = readString(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mCommand)
        writeString(mContent)
    }
}
