/*
 * Treats the whole payload as a run of 2-byte little-endian samples with no count field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The PPG samples of one BleMeasurement packet.
 */
data class BleMeasurementPPG(
    var mPpgData: List<Int> = ArrayList()
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 0 + mPpgData.size * 2

    override fun decode() {
        super.decode()
        // The sample count is mRemaining / 2, so 10 bytes give 5 samples and an odd trailing byte
        // is never read.
        mPpgData = MutableList(mRemaining / 2) { readInt16(ByteOrder.LITTLE_ENDIAN) }
    }

    override fun encode() {
        super.encode()
        mPpgData.forEach { writeInt16(it, ByteOrder.LITTLE_ENDIAN) }
    }
}
