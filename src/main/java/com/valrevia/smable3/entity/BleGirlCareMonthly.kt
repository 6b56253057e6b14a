/*
 * Holds two one-byte date fields followed by a fixed 31-byte day array, with one byte for each
 * possible day of the month.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Menstrual data of one month.
 */
data class BleGirlCareMonthly(
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDays: ByteArray = ByteArray(0)
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 33
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mYear = readUInt8()
        mMonth = readUInt8()
        mDays = readBytes(31)
    }

    override fun encode() {
        super.encode()
        writeInt8(mYear)
        writeInt8(mMonth)
        // copyOf(31) pads a short array with zeros and cuts a long one, which keeps the record at
        // 2 + 31 = 33 bytes.
        writeBytes(mDays.copyOf(31))
    }
}
