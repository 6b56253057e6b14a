/*
 * Reads and writes two US-ASCII string fields, mRandom then mEncrypt, of 34 bytes each and in the
 * same order both ways.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import kotlin.text.Charsets

data class BleXMLYBandSet(
    var mRandom: String = "",
    var mEncrypt: String = "",
) : BleWritable() {
    companion object {
        /**
         * 68 bytes is the two 34-byte fields together.
         */
        const val ITEM_LENGTH = 68
    }

    override fun decode() {
        super.decode()

        mRandom = readString(34, Charsets.US_ASCII)
        mEncrypt = readString(34, Charsets.US_ASCII)
    }

    override fun encode() {
        super.encode()

        writeStringWithFix(mRandom, 34, Charsets.US_ASCII)
        writeStringWithFix(mEncrypt, 34, Charsets.US_ASCII)
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH
}
