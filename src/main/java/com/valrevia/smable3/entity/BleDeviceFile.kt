/*
 * Carries one piece of a watch recording as a 12-byte header of three little-endian 32-bit values
 * followed by raw content bytes. encode and decode use the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Part of a recording on the watch.
 */
data class BleDeviceFile(
    var mTime: Int = 0,
    var mFileSize: Int = 0,
    var mOffsetValue: Int = 0,
    var mFileContent: ByteArray = ByteArray(0)
) : BleWritable() {

    /**
     * 12 header bytes plus the content, so 500 content bytes make 512.
     */
    override val mLengthToWrite: Int
        get() = 12 + mFileContent.size

    override fun decode() {
        super.decode()
        mTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mFileSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mOffsetValue = readInt32(ByteOrder.LITTLE_ENDIAN)
        // The content is whatever mRemaining covers after the header. Its length is not taken from
        // mFileSize.
        mFileContent = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mFileSize, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mOffsetValue, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mFileContent)
    }
}
