/*
 * Holds a file name, a CRC16 value, a retain value and the file's bytes. toByteArray builds a
 * header from the name and CRC only, so mRetain and the file bytes are left out of it. Equality
 * and hashing compare the byte array by content.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import java.nio.ByteBuffer

data class FileTransfer(
    var mRetain: Int = 0,
    var mCRC16: Int = 0,
    var mFileName: String = "",
    var mFileByteArray: ByteArray

) {
    /**
     * 重写FileTransfer的equals方法
     *
     * @param other 其他FileTransfer对象
     * @return 是否相等
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileTransfer) return false
        if (mRetain != other.mRetain) return false
        if (mCRC16 != other.mCRC16) return false
        if (mFileName != other.mFileName) return false
        // Arrays need contentEquals here, because their default equals compares references.
        // hashCode uses contentHashCode to stay consistent with this.
        if (!mFileByteArray.contentEquals(other.mFileByteArray)) return false
        return true
    }

    /**
     * 获取hashCode
     *
     * @return FileTransfer的hashCode
     */
    override fun hashCode(): Int {
        var result = mRetain.hashCode()
        result = 31 * result + mCRC16.hashCode()
        result = 31 * result + mFileName.hashCode()
        result = 31 * result + mFileByteArray.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Shows the array's size rather than its bytes, and leaves out mRetain.
        return "FileTransfer( mFileName = $mFileName, mCRC16 = $mCRC16 , mFileByteArray.size = ${mFileByteArray.size})"
    }

    /**
     * 获取文件传输的字节数组
     *
     * @return 返回的字节数组
     */
    fun toByteArray(): ByteArray {
        val fileNameBytes = mFileName.toByteArray(TextCharsets.DEFAULT)
        // Seven header bytes: four zero bytes, a two-byte CRC and a one-byte name length. For
        // example, a 10-byte name gives 17 bytes.
        val contentBuffer = ByteBuffer.allocate(7 + fileNameBytes.size)
        for (i in 0..3) {
            contentBuffer.put(0.toByte())
        }
        // ByteBuffer defaults to big-endian, so the CRC's high byte comes first. Only its low 16
        // bits are kept.
        contentBuffer.putShort(mCRC16.toShort())
        contentBuffer.put(fileNameBytes.size.toByte())
        contentBuffer.put(fileNameBytes)
        return contentBuffer.array()
    }
}
