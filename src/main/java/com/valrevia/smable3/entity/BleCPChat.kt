/*
 * Serializes a chat message for BLE in both directions, as a fixed 20-byte header followed by a
 * variable payload. decode and encode walk the same field order, so a layout change must be made
 * in both and in mLengthToWrite together. Equality, hashing and printing are overridden so the
 * payload is compared by content and kept out of logs.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPChat(
    var mUser: Int = 0,
    var mTime: Long = 0,
    var mContentType: Int = 0,
    var mVoiceDuration: Int,
    var mData: ByteArray = byteArrayOf(),
) : BleWritable() {

    companion object {
        const val CONTENT_TYPE_TEXT = 0
        const val CONTENT_TYPE_IMAGE = 1
        const val CONTENT_TYPE_VIDEO = 2
        const val CONTENT_TYPE_EMOJI = 3
        const val CONTENT_TYPE_LOCATION = 4
        const val CONTENT_TYPE_OPUS = 5
        const val CONTENT_TYPE_AAC = 6
        const val CONTENT_TYPE_DELETE = 7
        const val CONTENT_TYPE_UNDO = 8
    }

    override fun decode() {
        super.decode()
        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mContentType = readInt8()
        // Five reserved bytes are read and discarded so the following fields line up with the
        // layout that encode writes as zeros.
        readBytes(5)
        mVoiceDuration = readUInt8()
        // The little-endian length prefix decides how many payload bytes follow; a value of 0
        // gives an empty mData.
        val dataLength = readInt32(ByteOrder.LITTLE_ENDIAN)
        mData = readBytes(dataLength)
    }

    /**
     * A 20-byte header plus the payload, e.g. a 10-byte text payload gives 30.
     */
    override val mLengthToWrite: Int
        get() = 1 + 8 + 1 + 5 + 1 + 4 + mData.size

    override fun encode() {
        super.encode()
        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mContentType)
        writeBytes(ByteArray(5))
        writeInt8(mVoiceDuration)
        writeInt32(mData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mData)
    }

    /**
     * Compares mData by content, because data class equality would compare ByteArray references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPChat) return false

        if (mUser != other.mUser) return false
        if (mTime != other.mTime) return false
        if (mContentType != other.mContentType) return false
        if (mVoiceDuration != other.mVoiceDuration) return false
        if (!mData.contentEquals(other.mData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mUser.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mContentType.hashCode()
        result = 31 * result + mVoiceDuration.hashCode()
        result = 31 * result + mData.contentHashCode()
        return result
    }

    // Prints only the size of the payload
    override fun toString(): String {
        return "BleCPChat(mUser=$mUser, mTime=$mTime, mContentType=$mContentType, " +
            "mVoiceDuration=$mVoiceDuration, mData=${mData.size})"
    }
}
