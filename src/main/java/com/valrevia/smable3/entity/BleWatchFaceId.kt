package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The ids of the watch faces in the watch's slots, in slot order; 0 is an empty slot.
 */
data class BleWatchFaceId(
    var mIdList: MutableList<Int> = ArrayList(),
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 1 + mIdList.size * 4

    override fun decode() {
        super.decode()
        val count = readUInt8()
        mIdList = MutableList(count) { readInt32(ByteOrder.LITTLE_ENDIAN) }
    }

    override fun encode() {
        super.encode()
        writeInt8(mIdList.size)
        mIdList.forEach { writeInt32(it, ByteOrder.LITTLE_ENDIAN) }
    }
}
