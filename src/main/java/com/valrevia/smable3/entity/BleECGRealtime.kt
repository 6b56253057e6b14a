/*
 * Decodes one realtime ECG packet: a header holding time, sample count, heart rate, ECG type and
 * device state, then that many double samples.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleECGRealtime(
    var mTime: Int = 0,
    var mState: Int = 0,
    var mCount: Int = 0,
    var mHeartRate: Int = 0,
    var mECGType: Int = 0,
    var mDeviceState: Int = 0,
    var mECGData: MutableList<Double> = mutableListOf()
) : BleReadable() {
    override fun decode() {
        super.decode()
        // Reads must stay in this order, because each read consumes the next bytes of the packet.
        mTime = readInt32()
        mCount = readUInt16()
        mHeartRate = readUInt8()
        mECGType = readUInt8()
        mDeviceState = readUInt8()

        // Reads mCount samples
        for (i in 0 until mCount) {
            mECGData.add(readDouble())
        }
    }
}
