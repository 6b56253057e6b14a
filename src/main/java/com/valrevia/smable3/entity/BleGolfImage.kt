/*
 * Serializes one golf hole map for BLE writing: scalar hole fields, image dimensions and sizes,
 * the bunker and water item lists, then the raw hole and green image bytes. Callers fill the
 * mutable fields and buffers before encode runs, and mLengthToWrite reports the byte count that
 * encode produces.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfImage : BleWritable() {
    var mPar = 4
    var mFront = 0
    var mCenter = 0
    var mBack = 0
    var mHoleWidth = 0
    var mHoleHeight = 0
    var mGreenWidth = 0
    var mGreenHeight = 0
    var mBanker = ArrayList<BleGolfImageItem>()
    var mWater = ArrayList<BleGolfImageItem>()
    var mTotalMaps=0
    var mMapIndex=0
    var holeGpsDataImageLen=0
    var greenImageLen=0

    var mHoleImageBuffers = byteArrayOf()
    var mGreenImageBuffers = byteArrayOf()

    companion object{
        // Fixed header bytes written by encode before the item lists and images:
        // 4+1+1+2+2+2+4+2+2+4+2+2+4+4 = 36.
        const val ITEM_HEADER_LENGTH=9 * 4
    }

    override fun encode() {
        super.encode()
        writeInt32(mTotalMaps)
        writeInt8(mMapIndex)
        writeInt8(mPar)
        writeInt16(mFront)
        writeInt16(mCenter)
        writeInt16(mBack)
        writeInt32(mHoleImageBuffers.size)
        // Height is written before width here and for the green, so swapping these lines changes
        // the byte layout.
        writeInt16(mHoleHeight)
        writeInt16(mHoleWidth)

        writeInt32(mGreenImageBuffers.size)
        writeInt16(mGreenHeight)
        writeInt16(mGreenWidth)

        writeInt32(mBanker.size)
        // Each item takes 4 bytes: a one-byte type and a 24-bit distance.
        for (item in mBanker) {
            writeInt8(item.type)
            writeInt24(item.distance)
        }
        writeInt32(mWater.size)
        for (item in mWater) {
            writeInt8(item.type)
            writeInt24(item.distance)
        }
        writeBytes(mHoleImageBuffers)
        writeBytes(mGreenImageBuffers)
    }


    /**
     * Matches encode's output; for example, 2 bunkers, 1 water item, 1000 hole bytes and 500 green
     * bytes give 36+1000+500+8+4 = 1548.
     */
    override val mLengthToWrite: Int
        get() = ITEM_HEADER_LENGTH + mHoleImageBuffers.size + mGreenImageBuffers.size + mBanker.size * 4 + mWater.size * 4

    override fun toString(): String {
        return "BleGolfImage(mTotalMaps=$mTotalMaps,mMapIndex=$mMapIndex, mPar=$mPar, mFront=$mFront mCenter=$mCenter" +
                "mBack=$mBack mHoleImageBuffers.size=${mHoleImageBuffers.size} mHoleWidth=$mHoleWidth mHoleHeight=$mHoleHeight" +
                " mGreenImageBuffers.size=${mGreenImageBuffers.size} mGreenWidth=$mGreenWidth mGreenHeight=$mGreenHeight" +
                " mBanker.size=${mBanker.size} mWater.size=${mWater.size}" + ")"
    }
}
