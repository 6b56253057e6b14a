/*
 * Reports an app install, update or removal as a 64-byte package name slot and one status byte, 65
 * bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * An app on the watch was installed, updated or removed.
 */
data class BleAppOp(
    var mPackage: String = "",
    var mStatus: Int = 0
) : BleWritable() {

    companion object {
        /**
         * 64 (package name) + 1 (status) = 65.
         */
        const val ITEM_LENGTH = 65
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mPackage = readString(64)
        // encode writes the name slot and then the status, in the same order.
        mStatus = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeStringWithFix(mPackage, 64)
        writeInt8(mStatus)
    }
}
