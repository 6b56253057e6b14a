/*
 * Serializes a golf course map record for the watch as a 16-byte ASCII course id followed by each
 * map data item in list order. The write length is 16 plus the sum of the items' own lengths.
 * Decoding reads back only the course id.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfWatchMapInfo : BleWritable() {
    companion object {
        const val ITEM_HEADER_LENGTH = 16
    }

    var mCourseId = ""
    var mDataList = ArrayList<GolfMapData>()

    override fun decode() {
        super.decode()
        mCourseId = readString(ITEM_HEADER_LENGTH)
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mCourseId, ITEM_HEADER_LENGTH, Charsets.US_ASCII)
        writeList(mDataList)
    }

    override val mLengthToWrite: Int
        get() {
            var dataLength = 0
            mDataList.forEach {
                dataLength += it.mLengthToWrite
            }
            // For example, two 20-byte items give 16 + 40 = 56.
            return ITEM_HEADER_LENGTH + dataLength
        }

    override fun toString()="""
            BleGolfWatchMapInfo(mCourseId=$mCourseId, mDataList=${mDataList.size})
        """.trimIndent()
}
