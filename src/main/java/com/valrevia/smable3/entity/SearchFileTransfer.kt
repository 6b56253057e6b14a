package com.valrevia.smable3.entity

import java.nio.ByteBuffer

data class SearchFileTransfer(
    var mRetain: Int = 0,
    var mType: Int = 0,
    var mSearchType: String = "",
    var mFilePath: String = "",
) {
    fun toByteArray(): ByteArray {
        val fileNamePathByteArray = mFilePath.toByteArray()
        // No byte order is set, so putInt writes big-endian.
        ByteBuffer.allocate(4 + 1 + 4 + 1 + fileNamePathByteArray.size).apply {
            putInt(0)
            put(mType.toByte())
            // A zero byte is appended and the result cut or zero-padded to 4 bytes, so "mp3" becomes
            // 'm','p','3',0.
            put((mSearchType.trim().toByteArray() + 0).copyOf(4)) // just 4 Byte
            put(fileNamePathByteArray.size.toByte())
            put(fileNamePathByteArray)
        }.apply { return array() }
    }

    override fun toString(): String {
        return "SearchFileTransfer(mSearchType = $mSearchType, mType = $mType , mFilePath = $mFilePath)"
    }
}
