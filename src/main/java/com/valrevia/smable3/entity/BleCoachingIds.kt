/*
 * Holds coaching ids as a one-byte count followed by one byte per id. decode rebuilds mIds from
 * that count, and encode writes the same layout back.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The ids of the coachings the watch holds.
 */
data class BleCoachingIds(
    var mIds: MutableList<Int> = ArrayList(),
) : BleWritable() {

    val mCount: Int
        get() = mIds.size

    /**
     * The count byte plus one byte per id, so ids 3, 7 and 9 take 4 bytes.
     */
    override val mLengthToWrite: Int
        get() = 1 + mIds.size

    override fun decode() {
        super.decode()
        val count = readUInt8()
        mIds = MutableList(count) { readUInt8() }
    }

    override fun encode() {
        super.encode()
        writeInt8(mIds.size)
        mIds.forEach { writeInt8(it) }
    }
}
