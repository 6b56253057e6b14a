/*
 * Models an anniversary record sent to and from a device. decode reads a fixed field order from
 * the buffer, encode writes the same layout, and mLengthToWrite gives its fixed size. Multi-byte
 * numbers are little-endian.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPAnniversary(
    var mUser: Int = 0,
    var mTime: Long = 0,
    var mAnniversaryTime: Long = 0,
    var mType: Int = 0, // 0 create, 1 update, 2 delete
    var mTitle: String = "",
    var mContent: String = "",
) : BleWritable() {

    companion object {
        const val TYPE_CREATE = 0
        const val TYPE_UPDATE = 1
        const val TYPE_DELETE = 2

        const val TITLE_MAX_LENGTH = 40
        const val CONTENT_MAX_LENGTH = 300
    }

    /**
     * Reads in the same order encode writes: user byte, two 64-bit times, type byte, seven
     * reserved bytes, then a 16-bit length before each fixed-width text field.
     */
    override fun decode() = super.decode().let {
        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mAnniversaryTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mType = readInt8()
        readBytes(7) // reserved data
        var length = readInt16(ByteOrder.LITTLE_ENDIAN) // title length
        mTitle = readString(TITLE_MAX_LENGTH)
        length = readInt16(ByteOrder.LITTLE_ENDIAN) //content length
        mContent = readString(CONTENT_MAX_LENGTH)
    }

    override fun encode() = super.encode().apply {
        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeLong(mAnniversaryTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        val reservedData = ByteArray(7)
        writeBytes(reservedData)

        // The prefix is the UTF-8 byte count, not the character count, so non-ASCII titles give
        // larger values.
        writeInt16(this@BleCPAnniversary.mTitle.toByteArray().size, ByteOrder.LITTLE_ENDIAN)
        writeStringWithMax(mTitle, TITLE_MAX_LENGTH)

        writeInt16(mContent.toByteArray().size, ByteOrder.LITTLE_ENDIAN)
        writeStringWithMax(mContent, CONTENT_MAX_LENGTH)
    }

    /**
     * Two one-byte fields, two longs, seven reserved bytes, two 16-bit lengths and both text
     * widths: 2+16+7+2+40+2+300 = 369.
     */
    override val mLengthToWrite get() = 1 * 2 + 8 * 2 + 7 * 1 + 2 + TITLE_MAX_LENGTH + 2 + CONTENT_MAX_LENGTH

    override fun toString(): String {
        return "BleCPAnniversary(mUser=$mUser, mTime=$mTime, mAnniversaryTime=$mAnniversaryTime, mType=$mType, mTitle='$mTitle', mContent='$mContent')"
    }
}
