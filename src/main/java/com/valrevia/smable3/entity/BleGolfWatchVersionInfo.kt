/*
 * Converts a course version record as a 16-byte ASCII course id followed by a little-endian 16-bit
 * version. The total is always 18 bytes, whatever the content.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

class BleGolfWatchVersionInfo : BleWritable() {
    companion object {
        const val ITEM_HEADER_LENGTH = 18
    }
    var mVersion = 0
    var mCourseId = ""

    override fun decode() {
        super.decode()
        mCourseId = readString(16)
        mVersion = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mCourseId, 16, Charsets.US_ASCII)
        writeInt16(mVersion, ByteOrder.LITTLE_ENDIAN)
    }

    override val mLengthToWrite: Int
        get() = ITEM_HEADER_LENGTH

    override fun toString()="""
            BleGolfWatchVersionInfo(mCourseId=$mCourseId,mVersion=$mVersion)
        """.trimIndent()
}
