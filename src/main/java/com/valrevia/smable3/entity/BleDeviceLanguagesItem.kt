package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One language the watch has: its code and pack version.
 */
data class BleDeviceLanguagesItem(
    var mCode: Int = 0,
    var mVersion: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 4
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mCode = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mVersion = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt16(mCode, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mVersion, ByteOrder.LITTLE_ENDIAN)
    }
}
