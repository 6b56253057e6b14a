/*
 * Encodes a notification as a type byte, a little-endian timestamp, eight zero reserved bytes, a
 * one-byte content length and the content, and reports that size through mLengthToWrite; no decode
 * is defined here.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPNotification(
    var mType: Int = 0,
    var mTime: Long = 0L,
    var mContent: String = ""
) : BleWritable() {
    override fun encode() {
        super.encode()

        // Byte length is capped at 255 so it fits the length byte; a 300-byte content is written
        // with size 255, and mLengthToWrite applies the same cap for a total of 18 plus 255.
        val contentSize = mContent.toByteArray(TextCharsets.DEFAULT).size.coerceAtMost(0xFF)
        writeInt8(mType)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeBytes(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0))
        writeInt8(contentSize)
        writeStringWithFix(mContent, contentSize)
    }

    override val mLengthToWrite: Int
        get() {
            // mType(1) + mTime(8) + Reserved(8) + contentSize(1)
            var length = 1L + 8L + 8L + 1L

            length += mContent.toByteArray(TextCharsets.DEFAULT).size.coerceAtMost(0xFF)

            return length.toInt()
        }

    override fun toString(): String {
        return "BleCPNotification(mType=$mType, mTime=$mTime, mContent='$mContent')"
    }

    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_GALLERY = 1
    }
}
