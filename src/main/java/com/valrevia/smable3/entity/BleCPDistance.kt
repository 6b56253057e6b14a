/*
 * Packs a distance report into a fixed 14-byte record for writing over BLE; only encoding is
 * provided, with no decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPDistance(
    var mMeState: Int = 0,
    var mCPState: Int = 0,
    var mTime: Long = 0,
    var mDistance: Int = 0,
) : BleWritable() {

    companion object {
        /**
         * Must equal the bytes encode writes: 1 + 1 + 8 + 4 = 14.
         */
        private const val LENGTH_TO_WRITE = 14
    }

    override fun encode() {
        super.encode()
        writeInt8(mMeState)
        writeInt8(mCPState)
        // The time and the distance are little-endian, like the other entities in this package.
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
    }

    override val mLengthToWrite: Int
        get() = LENGTH_TO_WRITE

    /**
     * Checks the same four fields that hashCode combines, so equal objects get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPDistance) return false

        if (mMeState != other.mMeState) return false
        if (mCPState != other.mCPState) return false
        if (mTime != other.mTime) return false
        if (mDistance != other.mDistance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mMeState.hashCode()
        result = 31 * result + mCPState.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mDistance.hashCode()
        return result
    }

}
