/*
 * Serializes a record holding a user byte, a timestamp, two counts, two texts, an audio type byte
 * and image and audio payloads to and from the byte stream inherited from BleWritable. decode
 * reads the fields in exactly the order encode writes them. mLengthToWrite must equal the byte
 * count encode produces, so any layout change has to be made in all three places.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder
import kotlin.math.min

data class BleCPMissYou(
    var mUser: Int = 0,
    var mTime: Long = 0,
    var mMissTime: Int = 0,
    var mCPMissTime: Int = 0,

    var mContent1: String = "",
    var mContent2: String = "",
    var mAudioType: Int = 0,
    var mImageData: ByteArray = byteArrayOf(),
    var mAudioData: ByteArray = byteArrayOf()
) : BleWritable() {

    override fun decode() {
        super.decode()

        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mMissTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCPMissTime = readInt32(ByteOrder.LITTLE_ENDIAN)

        // Both text lengths come before both texts, so the strings are read only after the two
        // one-byte sizes; one byte is enough because encode caps these sizes at 60 and 25.
        val size1 = readInt8()
        val size2 = readInt8()
        mContent1 = readString(size1)
        mContent2 = readString(size2)

        // Image and audio sizes come before the audio type byte, and the two payloads follow it in
        // the same order encode uses.
        val size3 = readInt32(ByteOrder.LITTLE_ENDIAN)
        val size4 = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAudioType = readInt8()
        mImageData = readBytes(size3)
        mAudioData = readBytes(size4)
    }

    override fun encode() {
        super.encode()

        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mMissTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCPMissTime, ByteOrder.LITTLE_ENDIAN)

        // Sizes are counted in encoded bytes, not characters, and capped so each fits its single
        // size byte; a 70-byte first text is declared and written with size 60.
        val size1 = min(mContent1.toByteArray(TextCharsets.DEFAULT).size, CONTENT_MAX_LENGTH)
        val size2 = min(mContent2.toByteArray(TextCharsets.DEFAULT).size, CONTENT_2_MAX_LENGTH)
        val size3 = mImageData.size
        val size4 = mAudioData.size

        writeInt8(size1)
        writeInt8(size2)
        // An empty text or payload writes nothing beyond its zero size, which keeps the stream in
        // step with decode.
        if (size1 > 0) writeStringWithFix(mContent1, size1)
        if (size2 > 0) writeStringWithFix(mContent2, size2)
        writeInt32(size3, ByteOrder.LITTLE_ENDIAN)
        writeInt32(size4, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mAudioType)
        if (size3 > 0) writeBytes(mImageData)
        if (size4 > 0) writeBytes(mAudioData)
    }

    /**
     * Applies the same caps as encode so the total matches what is written; with empty texts and
     * payloads it is 28 bytes: 19 fixed here plus 4, 4 and 1 for the two payload sizes and the
     * audio type.
     */
    override val mLengthToWrite: Int
        get() {
            // content lengths(2) + mUser(1) + mTime(8) + mMissTime(4) + mCPMissTime(4)
            var length = 2 + 1 + 8 + 4 + 4

            val size1 = min(mContent1.toByteArray(TextCharsets.DEFAULT).size, CONTENT_MAX_LENGTH)
            val size2 = min(mContent2.toByteArray(TextCharsets.DEFAULT).size, CONTENT_2_MAX_LENGTH)
            val size3 = mImageData.size
            val size4 = mAudioData.size
            // contents + image size(4) + image data + audio size(4) + mAudioType(1) + audio data
            length += size1 + size2 + 4 + size3 + 5 + size4

            return length
        }

    override fun toString(): String {
        return "BleCPMissYou(mUser=$mUser, mTime=$mTime, mMissTime=$mMissTime, mCPMissTime=$mCPMissTime, " +
            "mContent1='$mContent1', mContent2='$mContent2', mAudioType=$mAudioType, " +
            "mImageData=${mImageData.size}, mAudioData=${mAudioData.size})"
    }

    companion object {
        const val CONTENT_MAX_LENGTH = 60
        const val CONTENT_2_MAX_LENGTH = 25
    }
}
