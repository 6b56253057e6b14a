/*
 * Decodes a voice-chat packet from the band into its header fields and raw audio bytes; the class
 * extends BleReadable and only reads. Decoding goes in a fixed order: a BleTime timestamp, a
 * little-endian unsigned 16-bit payload length, one-byte status, mode, app type and contact type,
 * four fixed-width ID and name strings, 32 reserved bytes, and finally mLength payload bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleChatVoice(
    var mTime: Long = 0L,               // 发送时间
    var mLength: Int = 0,
    var mStatus: Int = 0,
    var mMode: Int = 0,
    var mType: Int = 0,
    var mChatType: Int = 0,
    var mFromUserId: String = "",
    var mFromUserName: String = "",
    var mToUserId: String = "",
    var mToUserName: String = "",
    var mPacket: ByteArray = ByteArray(0),
) : BleReadable() {

    /**
     * These are named values for mStatus (TRANSFER_STATUS_*), mMode (MODE_*) and mType (TYPE_*);
     * decode stores the raw bytes without checking them against these values.
     */
    companion object {

        @JvmField
        val TRANSFER_STATUS_START = 0

        @JvmField
        val TRANSFER_STATUS_GO_ON = 1

        @JvmField
        val TRANSFER_STATUS_END = 2

        @JvmField
        val TRANSFER_STATUS_SUSPEND = 3

        @JvmField
        val MODE_NORMAL = 0

        @JvmField
        val MODE_TO_TEXT = 1

        @JvmField
        val TYPE_WHATSAPP = 6

        @JvmField
        val TYPE_WECHAT = 15
    }

    override fun decode() {
        super.decode()
        val bleTime = BleTime::class.java.newInstance()
        bleTime.mBytes = readBytes(BleTime.ITEM_LENGTH)
        bleTime.decode()
        mTime = BleTime.timeInMillis(bleTime)
        // Read as unsigned, so the payload length ranges from 0 to 65535; it is read before the
        // header strings but governs only the final readBytes.
        mLength = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mStatus = readUInt8()
        mMode = readUInt8()
        mType = readInt8()
        mChatType = readInt8()
        mFromUserId = readString(24)
        mFromUserName = readString(36)
        mToUserId = readString(24)
        mToUserName = readString(36)
        // 跳过保留字段
        readBytes(32)
        // Takes exactly mLength bytes after the reserved block; a length of 0 leaves an empty
        // packet.
        mPacket = readBytes(mLength)
    }

    /**
     * mPacket is compared by content with contentEquals, since Kotlin compares arrays by
     * reference; hashCode uses contentHashCode to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleChatVoice) return false

        if (mTime != other.mTime) return false
        if (mLength != other.mLength) return false
        if (mStatus != other.mStatus) return false
        if (mMode != other.mMode) return false
        if (mType != other.mType) return false
        if (mChatType != other.mChatType) return false
        if (mFromUserId != other.mFromUserId) return false
        if (mFromUserName != other.mFromUserName) return false
        if (mToUserId != other.mToUserId) return false
        if (mToUserName != other.mToUserName) return false
        if (!mPacket.contentEquals(other.mPacket)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mLength.hashCode()
        result = 31 * result + mStatus.hashCode()
        result = 31 * result + mMode.hashCode()
        result = 31 * result + mType.hashCode()
        result = 31 * result + mChatType.hashCode()
        result = 31 * result + mFromUserId.hashCode()
        result = 31 * result + mFromUserName.hashCode()
        result = 31 * result + mToUserId.hashCode()
        result = 31 * result + mToUserName.hashCode()
        result = 31 * result + mPacket.contentHashCode()
        return result
    }

    /**
     * Prints only the packet's size instead of its bytes, and formats mTime through
     * BleReadable.timeFormat.
     */
    override fun toString(): String {
        return "BleChatVoice(mTime=${BleReadable.timeFormat().format(mTime)}, mLength=$mLength, mStatus=$mStatus, mMode=$mMode, mType=$mType, mChatType=$mChatType, mFromUserId=$mFromUserId, mFromUserName=$mFromUserName, mToUserId=$mToUserId, mToUserName=$mToUserName, mPacket=${mPacket.size})"
    }
}
