/*
 * Packs a type code and a file name into one byte array.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import java.nio.ByteBuffer

data class DeleteFileTransfer(
    var type: Int = 0,
    var mFileName: String = ""
) {

    /**
     * 删除文件
     *
     * @return 返回的字节数组
     */
    fun toByteArray(): ByteArray {
        val fileNameBytes = mFileName.toByteArray(TextCharsets.DEFAULT)
        // Five header bytes come first: type, three zero bytes and the name length. For example, a
        // 4-byte name gives a 9-byte array.
        val contentBuffer = ByteBuffer.allocate(5 + fileNameBytes.size)
        contentBuffer.put(type.toByte())
        for (i in 0..2) {
            contentBuffer.put(0.toByte())
        }
        contentBuffer.put(fileNameBytes.size.toByte())
        contentBuffer.put(fileNameBytes)
        return contentBuffer.array()
    }
}
