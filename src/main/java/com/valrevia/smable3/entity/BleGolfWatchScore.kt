/*
 * Converts a golf round score record to and from bytes: an 80-byte little-endian header describing
 * the course and the round, then one fixed-size segment per hole. decode and encode walk the
 * fields in the same order, so a field added to one must be added at the same position in the
 * other. The header's hole count decides how many segments decode reads. encode and the write
 * length use the size of mHoleScores instead.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

class BleGolfWatchScore : BleWritable() {
    companion object {
        /**
         * The fields take 4+4+16+32+1+8+4+4+4+1 = 78 bytes, and the two padding bytes after the
         * course par bring the header to 80.
         */
        const val ITEM_HEADER_LENGTH = 80
    }

    var mStartTime = 0L             //4byte
    var mDuration = 0L              //4byte
    var mCourseId = ""              //16byte
    var mCourseName = ""            //32byte
    var mHoleCount = 0              //1byte
    var mDifficultyName = ""        //8byte
    var mTotalLength = 0L           //4byte
    var mSlope = 0F                 //4byte
    var mRating = 0F                //4byte
    var mCoursePar = 0              //1byte
    var mHoleScores: List<BleWatchScoreSegment> = mutableListOf()

    override fun decode() {
        super.decode()
        mStartTime = readUInt32(ByteOrder.LITTLE_ENDIAN)
        mDuration = readUInt32(ByteOrder.LITTLE_ENDIAN)
        mCourseId = readString(16)
        mCourseName = readString(32)
        mHoleCount = readUInt8()
        mDifficultyName = readString(8)
        mTotalLength = readUInt32(ByteOrder.LITTLE_ENDIAN)
        mSlope = readFloat(ByteOrder.LITTLE_ENDIAN)
        mRating = readFloat(ByteOrder.LITTLE_ENDIAN)
        mCoursePar = readUInt8()
        // Skips the two padding bytes so the hole segments start at offset 80; encode writes zeros
        // here.
        readInt16()
        // each hole score occupies 12 bytes
        val holeScores = mutableListOf<BleWatchScoreSegment>()
        for (i in 0 until mHoleCount) {
            val segment = BleWatchScoreSegment::class.java.newInstance()
            // Each segment gets only its own slice of bytes before it decodes.
            segment.mBytes = readBytes(BleWatchScoreSegment.ITEM_HEADER_LENGTH)
            segment.decode()
            holeScores.add(segment)
        }
        mHoleScores = holeScores
    }

    override fun encode() {
        super.encode()
        writeUInt32(mStartTime, ByteOrder.LITTLE_ENDIAN)
        writeUInt32(mDuration, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mCourseId, 16, Charsets.US_ASCII)
        writeStringWithFix(mCourseName, 32, Charsets.US_ASCII)
        writeInt8(mHoleCount)
        writeStringWithFix(mDifficultyName, 8, Charsets.US_ASCII)
        writeUInt32(mTotalLength, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mSlope, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mRating, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mCoursePar)
        writeInt16(0)
        writeList(mHoleScores)
    }

    override val mLengthToWrite: Int
        get() {
            // With 12-byte segments, 18 holes give 80 + 18 × 12 = 296.
            return ITEM_HEADER_LENGTH + mHoleScores.size * BleWatchScoreSegment.ITEM_HEADER_LENGTH
        }

    override fun toString()="""
            BleGolfWatchScore(mStartTime=$mStartTime,mDuration=$mDuration,mCourseId=$mCourseId,mCourseName=$mCourseName,mHoleCount=$mHoleCount,mDifficultyName=$mDifficultyName,mTotalLength=$mTotalLength,mSlope=$mSlope,mRating=$mRating,mCoursePar=$mCoursePar,mHoleScores=$mHoleScores)
        """.trimIndent()
}
