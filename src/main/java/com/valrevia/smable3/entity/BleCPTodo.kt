/*
 * Converts a to-do record to and from a fixed byte layout: time, type, user and reminder, then
 * reminder time, length-prefixed UTF-8 content, audio type and length-prefixed audio. decode and
 * encode walk the fields in the same order, and mLengthToWrite must equal what encode writes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder
import kotlin.math.min

data class BleCPTodo(
    var mTime: Long = 0,
    var mType: Int = TYPE_CREATE,
    var mUser: Int = 0,
    var mReminder: Int = 0,
    var mReminderTime: Long = 0,
    /**
     * Byte数量最大CONTENT_MAX_LENGTH
     */
    var mContent: String = "",
    var mAudioType: Int = 0,
    var mAudioData: ByteArray = byteArrayOf(),
) : BleWritable() {

    override fun decode() {
        super.decode()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mType = readInt8()
        mUser = readInt8()
        mReminder = readInt8()
        mReminderTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        val contentLength = readInt8()
        // When the length byte is zero nothing is read, so mContent keeps whatever value it held
        // before.
        if (contentLength > 0) {
            mContent = readString(contentLength)
        }
        mAudioType = readInt8()
        mAudioData = readBytes(readInt32(ByteOrder.LITTLE_ENDIAN))
    }

    override fun encode() {
        super.encode()

        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeInt8(mUser)
        writeInt8(mReminder)
        writeLong(mReminderTime, ByteOrder.LITTLE_ENDIAN)
        mContent.toByteArray(Charsets.UTF_8).apply {
            // The length byte counts UTF-8 bytes, capped at 96; for example, 120 content bytes
            // give a prefix of 96.
            val length = min(size, CONTENT_MAX_LENGTH)
            writeInt8(length)
            writeStringWithFix(mContent, length)
        }
        writeInt8(mAudioType)
        writeInt32(mAudioData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mAudioData)
    }

    override val mLengthToWrite
        get() = mContent.toByteArray(Charsets.UTF_8).size.let { min(it, CONTENT_MAX_LENGTH) } + 25 + mAudioData.size

    override fun toString(): String {
        return "BleCPTodo(mTime=$mTime, mType=$mType, mUser=$mUser, mReminder=$mReminder" +
            ", mReminderTime=$mReminderTime, mContent='$mContent', mAudioType=$mAudioType" +
            ", mAudioData=${mAudioData.size})"
    }

    companion object {
        const val TYPE_CREATE = 0
        const val TYPE_UPDATE = 1
        const val TYPE_DELETE = 2

        const val CONTENT_MAX_LENGTH = 96
    }
}
