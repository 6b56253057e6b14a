/*
 * Carries a wake-word setting as one enabled byte followed by two length-prefixed strings. encode
 * and decode keep the same field order, so an instance can rebuild what it wrote.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSGKeywordAwake(
    var mEnabled: Int = 0,
    var mWakeWords: String = "",
    var mAssistant: String = "",
) : BleWritable() {

    companion object {}

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        // Each prefix is the UTF-8 byte count, not the character count, and decode reads it back
        // unsigned. With "hi" and an empty assistant, mLengthToWrite is 1 + 3 + 1 = 5.
        writeInt8(mWakeWords.toByteArray().size)
        writeBytes(mWakeWords.toByteArray())
        writeInt8(mAssistant.toByteArray().size)
        writeBytes(mAssistant.toByteArray())
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt8()
        mWakeWords = readString(readUInt8())
        mAssistant = readString(readUInt8())
    }

    // enabled flag, then each string prefixed by its one-byte length
    override val mLengthToWrite: Int
        get() = 1 + (1 + mWakeWords.toByteArray().size) +
                (1 + mAssistant.toByteArray().size)
}
