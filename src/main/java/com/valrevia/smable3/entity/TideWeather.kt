/*
 * Holds one tide reading (a time, a code and a float value) and serializes it through
 * BleWritable's encode for writing over BLE.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class TideWeather(

    var mTideHour: Int = 0,

    var mTideMinute: Int = 0,

    var mTideCode: String = "",

    var mTideValue: Float = 0f,

    ) : BleWritable() {
    companion object {
        /**
         * Seven bytes: hour and minute at one byte each, the code written at width 1, and a 4-byte
         * float.
         */
        const val TIDE_ITEM_LENGTH = 7
    }

    override val mLengthToWrite: Int
        get() = TIDE_ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mTideHour)
        writeInt8(mTideMinute)
        writeStringWithFix(mTideCode, 1)
        writeFloat(mTideValue, ByteOrder.LITTLE_ENDIAN)
    }

    override fun toString(): String {
        return "TideWeather(mTideHour=$mTideHour, mTideMinute=$mTideMinute, mTideCode=$mTideCode, mTideValue=$mTideValue)"
    }
}
