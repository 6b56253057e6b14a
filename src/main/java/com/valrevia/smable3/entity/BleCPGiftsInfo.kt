/*
 * Reads and writes a gift message entry: type, gift id, time, a one-byte content length and the
 * content, with the multi-byte fields in little-endian order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder.LITTLE_ENDIAN

data class BleCPGiftsInfo(
    var mType: Int = 0,
    var mGiftsId: Int = 0,
    var mTime: Long = 0,
    var mContent: String = ""
) : BleWritable() {

    companion object {
        const val CONTENT_MAX_LENGTH = 96
    }

    override fun decode() {
        super.decode()

        mType = readInt8()
        mGiftsId = readInt16(LITTLE_ENDIAN)
        mTime = readInt64(LITTLE_ENDIAN)
        // Decode skips this length byte and always consumes CONTENT_MAX_LENGTH bytes for the
        // content.
        readInt8()//内容长度，忽略
        mContent = readString(CONTENT_MAX_LENGTH)
    }

    override fun encode() {
        super.encode()

        writeInt8(mType)
        writeInt16(mGiftsId, LITTLE_ENDIAN)
        writeLong(mTime, LITTLE_ENDIAN)

        // The content's UTF-8 byte count, capped at 96; e.g. a 120-byte string is announced as 96.
        val size = minOf(mContent.toByteArray().size, CONTENT_MAX_LENGTH)
        writeInt8(size)
        writeStringWithMax(mContent, CONTENT_MAX_LENGTH)
    }
    override val mLengthToWrite: Int
        get() = 20 + CONTENT_MAX_LENGTH

    override fun toString(): String {
        return "BleCPGiftsInfo(mType=$mType, mGiftsId=$mGiftsId, mTime=$mTime, mContent='$mContent')"
    }
}
