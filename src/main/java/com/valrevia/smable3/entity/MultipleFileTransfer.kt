/*
 * Holds a multi-file transfer's total size and file name, and packs them into a little-endian byte
 * header that starts with a zero int.
 */
package com.valrevia.smable3.entity

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class MultipleFileTransfer(
    var mRetain: Int = 0,
    var mFilesTotalSize: Int = 0,
    var mFileName: String = "",
) {
    fun toByteArray(): ByteArray {
        val fileNameByteArray = mFileName.toByteArray()
        ByteBuffer.allocate(4 + 4 + 1 + fileNameByteArray.size).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            putInt(0)
            putInt(mFilesTotalSize)
            // The single length byte keeps only the low 8 bits, so a 300-byte name records 44.
            put(fileNameByteArray.size.toByte())
            put(fileNameByteArray)
        }.apply { return array() }
    }

    override fun toString(): String {
        return "MultipleFileTransfer(mRetain = $mRetain, mFilesTotalSize = $mFilesTotalSize, mFileName = $mFileName)"
    }
}
