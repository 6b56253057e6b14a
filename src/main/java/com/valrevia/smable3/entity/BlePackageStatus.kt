/*
 * Stores three one-byte status flags as a fixed 3-byte record.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Which resource packages the watch holds (1) or misses (0).
 */
data class BlePackageStatus(
    var mUIPackageStatus: Int = 0,
    var mFontPackageStatus: Int = 0,
    var mLanguagePackageStatus: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 3
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // On the wire the order is UI, then font, then language; decode and encode must keep it,
        // as the bytes carry no tags.
        mUIPackageStatus = readUInt8()
        mFontPackageStatus = readUInt8()
        mLanguagePackageStatus = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mUIPackageStatus)
        writeInt8(mFontPackageStatus)
        writeInt8(mLanguagePackageStatus)
    }
}
