/*
 * Encodes and decodes a chat message pushed from a third-party app to the band as a fixed-layout
 * binary record. The record holds three one-byte codes, four fixed-width ID and name strings, a
 * BleTime timestamp and nine reserved bytes, then a little-endian 16-bit byte count and the text
 * content. encode writes the fields in the same order decode reads them. The 140 in mLengthToWrite
 * counts every fixed part, so only the content varies in size.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * 第三方App推送消息（文本）到手环
 */
data class BleChatMessage(
    var mType: Int = 0,                         // 第三方应用类型：见TYPE_WECHAT、TYPE_WHATSAPP（int8）
    var mMessageType: Int = MESSAGE_TYPE_TEXT,  // 消息类型：文本（见MESSAGE_TYPE_TEXT）/语音（见MESSAGE_TYPE_VOICE）
    var mChatType: Int = CONTACT_TYPE_USER,     // 联系人类型：见CONTACT_TYPE_xxx
    var mFromUserId: String = "",               // 发送者ID
    var mFromUserName: String = "",             // 发送者名称
    var mToUserId: String = "",                 // 接收者ID
    var mToUserName: String = "",               // 接收者名称
    var mTime: Long = 0L,
    var mContent: String = ""
) : BleWritable() {

    companion object {

        @JvmField
        val TYPE_WECHAT = 15

        @JvmField
        val TYPE_WHATSAPP = 6

        @JvmField
        val MESSAGE_TYPE_TEXT = 0

        @JvmField
        val MESSAGE_TYPE_VOICE = 1

        @JvmField
        val CONTACT_TYPE_USER = 0

        @JvmField
        val CONTACT_TYPE_GROUP = 0

        @JvmField
        val CONTACT_TYPE_OFFICIAL = 1
    }

    /**
     * Content is measured in bytes of TextCharsets.DEFAULT, not in characters, so content that
     * encodes to 5 bytes gives 145.
     */
    override val mLengthToWrite get() = 140 + mContent.toByteArray(TextCharsets.DEFAULT).size

    override fun decode() {
        super.decode()
        mType = readInt8()
        mMessageType = readInt8()
        mChatType = readInt8()
        mFromUserId = readString(24)
        mFromUserName = readString(36)
        mToUserId = readString(24)
        mToUserName = readString(36)
        // Class.newInstance needs BleTime to have an accessible no-argument constructor; the
        // record is filled from the next BleTime.ITEM_LENGTH bytes and then converted to
        // milliseconds.
        val bleTime = BleTime::class.java.newInstance()
        bleTime.mBytes = readBytes(BleTime.ITEM_LENGTH)
        bleTime.decode()
        mTime = BleTime.timeInMillis(bleTime)
        // 跳过保留字段
        readBytes(9)
        // This byte count decides how much of the remaining buffer becomes mContent, so it must
        // match the count that encode writes.
        val len = readInt16(ByteOrder.LITTLE_ENDIAN)
        mContent = readString(len)
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt8(mMessageType)
        writeInt8(mChatType)
        writeStringWithFix(mFromUserId, 24)
        writeStringWithFix(mFromUserName, 36)
        writeStringWithFix(mToUserId, 24)
        writeStringWithFix(mToUserName, 36)
        // Written at the same position decode reads it, between the names and the reserved bytes.
        writeObject(BleTime.ofLocal(mTime))
        // 保留字段，填0
        writeBytes(ByteArray(9))
        val contentBytes = mContent.toByteArray(TextCharsets.DEFAULT)
        writeInt16(contentBytes.size, ByteOrder.LITTLE_ENDIAN)
        // The fixed width equals the content's own byte size, so the content is written without
        // padding and agrees with the count written just above.
        writeStringWithFix(mContent, contentBytes.size)
    }

    /**
     * Compares all nine constructor fields, the same set that hashCode mixes, so equal messages
     * hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleChatMessage) return false

        if (mType != other.mType) return false
        if (mMessageType != other.mMessageType) return false
        if (mChatType != other.mChatType) return false
        if (mFromUserId != other.mFromUserId) return false
        if (mFromUserName != other.mFromUserName) return false
        if (mToUserId != other.mToUserId) return false
        if (mToUserName != other.mToUserName) return false
        if (mTime != other.mTime) return false
        if (mContent != other.mContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mType
        result = 31 * result + mMessageType
        result = 31 * result + mChatType
        result = 31 * result + mFromUserId.hashCode()
        result = 31 * result + mFromUserName.hashCode()
        result = 31 * result + mToUserId.hashCode()
        result = 31 * result + mToUserName.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mContent.hashCode()
        return result
    }

    /**
     * mTime is shown through BleReadable.timeFormat rather than as raw milliseconds.
     */
    override fun toString(): String {
        return "BleChatMessage(mType=$mType, mMessageType=$mMessageType, mChatType=$mChatType, mFromUserId=$mFromUserId, mFromUserName=$mFromUserName, mToUserId=$mToUserId, mToUserName=$mToUserName, mTime=${BleReadable.timeFormat().format(mTime)}, mContent=$mContent)"
    }
}
