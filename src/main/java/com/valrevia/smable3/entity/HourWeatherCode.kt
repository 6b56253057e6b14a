/*
 * Encodes one integer as a two-byte little-endian field. mLengthToWrite reports those two bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class HourWeatherCode(
    val value: Int = 0
) : BleWritable() {
    companion object {
        const val TIDE_ITEM_LENGTH = 2
    }

    /**
     * 编码
     *
     */
    override fun encode() {
        super.encode()
        // Little-endian puts the low byte first, so 258 is written as bytes 02 01.
        writeInt16(value, ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * 获取写到指令字节数组中的字节长度
     *
     * @return 写到指令字节数组中的字节长度
     */
    override val mLengthToWrite: Int get() {
        // Must stay equal to the number of bytes encode writes.
        return TIDE_ITEM_LENGTH
    }
}
