package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The writable form of BleWeekPlanTime: up to 28 day values (0 or 1) packed into 4 bytes, first
 * day in the lowest bit of the first byte.
 */
data class BleWeekPlanTimeV2(
    var mList: List<Int> = emptyList(),
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = BleWeekPlanTime.ITEM_LENGTH

    override fun encode() {
        super.encode()
        val bytes = ByteArray(BleWeekPlanTime.ITEM_LENGTH)
        mList.take(BleWeekPlanTime.DAYS).forEachIndexed { day, value ->
            if (value != 0) bytes[day / 8] = (bytes[day / 8].toInt() or (1 shl (day % 8))).toByte()
        }
        writeBytes(bytes)
    }

    companion object {
        @JvmStatic
        fun ofPlanTime(list: List<Int>): BleWeekPlanTimeV2 = BleWeekPlanTimeV2(list)
    }
}
