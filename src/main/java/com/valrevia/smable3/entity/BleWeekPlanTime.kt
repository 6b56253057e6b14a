package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Four weeks of an AI coach plan in 4 bytes: one bit per day, 28 days, first day in the lowest
 * bit of the first byte.
 */
data class BleWeekPlanTime(
    var mList: MutableList<Int> = ArrayList(),
) : BleReadable() {

    override fun decode() {
        super.decode()
        val bytes = readBytes(ITEM_LENGTH)
        mList = MutableList(DAYS) { day -> (bytes[day / 8].toInt() shr (day % 8)) and 1 }
    }

    companion object {
        const val ITEM_LENGTH = 4
        const val DAYS = 28
    }
}
