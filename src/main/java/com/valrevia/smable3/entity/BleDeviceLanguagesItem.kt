package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * One language the watch has: its code and pack version ("x.y.z", compared part by part with the
 * server's packs).
 */
data class BleDeviceLanguagesItem(
    var mCode: Int = 0,
    var mVersion: String = ""
) : BleWritable() {

    companion object {
        const val VERSION_LENGTH = 16
        const val ITEM_LENGTH = 2 + VERSION_LENGTH
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mCode = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mVersion = readString(VERSION_LENGTH)
    }

    override fun encode() {
        super.encode()
        writeInt16(mCode, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mVersion, VERSION_LENGTH)
    }
}
