/*
 * Encodes one integer as a single byte. mLengthToWrite reports that one byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class HourWeatherValue(
    val value: Int = 0
) : BleWritable() {
    companion object {
        const val TIDE_ITEM_LENGTH = 1
    }

    /**
     * 编码
     *
     */
    override fun encode() {
        super.encode()
        writeInt8(value)
    }

    /**
     * 获取写到指令字节数组中的字节长度
     *
     * @return 写到指令字节数组中的字节长度
     */
    override val mLengthToWrite: Int get() {
        // Must stay equal to the single byte that writeInt8 adds in encode.
        return TIDE_ITEM_LENGTH
    }
}
