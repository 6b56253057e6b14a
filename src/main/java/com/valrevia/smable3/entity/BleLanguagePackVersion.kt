/*
 * Holds a fixed 16-byte version string followed by a little-endian 2-byte language code.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The language pack on the watch.
 */
data class BleLanguagePackVersion(
    var mVersion: String = "",
    var mLanguageCode: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 16 + 2 = 18 bytes, and the code ranges 0..65535.
         */
        const val ITEM_LENGTH = 18
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mVersion = readString(16)
        mLanguageCode = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mVersion, 16)
        writeInt16(mLanguageCode, ByteOrder.LITTLE_ENDIAN)
    }
}
