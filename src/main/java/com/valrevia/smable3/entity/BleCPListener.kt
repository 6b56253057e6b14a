/*
 * Carries a listener state: a status code from the STATUS_ constants, the last send and receive
 * record times as little-endian 64-bit values, and a one-byte record number, encoded and decoded
 * in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder.LITTLE_ENDIAN

data class BleCPListener(
    var mStatus: Int = STATUS_NORMAL,
    var mLastSendRecordTimes: Long = 0,
    var mLastReceivedRecordTimes: Long = 0,
    var mLastRecordNum: Int = 0,
) : BleWritable() {

    companion object {
        /** item length to write */
        const val ITEM_LENGTH = 32

        /**
         * mStatus defaults to this value and goes out as a single byte.
         */
        const val STATUS_NORMAL = 0 // 默认状态
        const val STATUS_OPEN = 1   // 开启
        const val STATUS_CLOSE = 2   // 停止
    }

    override fun decode() {
        super.decode()

        mStatus = readInt8()
        mLastSendRecordTimes = readInt64(LITTLE_ENDIAN)
        mLastReceivedRecordTimes = readInt64(LITTLE_ENDIAN)
        mLastRecordNum = readInt8()
    }

    override fun encode() {
        super.encode()

        writeInt8(mStatus)
        writeLong(mLastSendRecordTimes, LITTLE_ENDIAN)
        writeLong(mLastReceivedRecordTimes, LITTLE_ENDIAN)
        writeInt8(mLastRecordNum)
    }
    /**
     * Reports the fixed ITEM_LENGTH rather than a size summed from the fields.
     */
    override val mLengthToWrite: Int
        get() = ITEM_LENGTH
}
