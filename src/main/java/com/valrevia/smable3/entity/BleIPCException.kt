/*
 * Holds a single unsigned byte carrying the error code, the only field of the record.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * An error of the camera module.
 */
data class BleIPCException(
    var mCode: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 1
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        // Codes range 0..255.
        mCode = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mCode)
    }
}
