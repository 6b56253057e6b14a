package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The menu languages the watch offers, as watch language codes (see Languages).
 */
data class BleDeviceLanguages(
    var mLanguages: List<Int> = emptyList(),
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 1 + mLanguages.size

    override fun decode() {
        super.decode()
        val count = readUInt8()
        mLanguages = List(count) { readUInt8() }
    }

    override fun encode() {
        super.encode()
        writeInt8(mLanguages.size)
        mLanguages.forEach { writeInt8(it) }
    }
}
