/*
 * Encodes a list of names as a one-byte count followed by each name, prefixed by its one-byte byte
 * length.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable

/**
 * The offline map files on the watch, by name.
 */
data class BleMapFileList(
    var mList: List<String> = emptyList(),
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 1 + mList.sumOf { 1 + it.toByteArray(TextCharsets.DEFAULT).size }

    override fun decode() {
        super.decode()
        val count = readUInt8()
        // The count and each length are read unsigned, so a decoded list holds at most 255 names
        // of at most 255 bytes each.
        mList = List(count) { readString(readUInt8()) }
    }

    override fun encode() {
        super.encode()
        writeInt8(mList.size)
        mList.forEach {
            writeInt8(it.toByteArray(TextCharsets.DEFAULT).size)
            writeString(it)
        }
    }
}
