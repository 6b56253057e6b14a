/*
 * Reports battery use per function as four unsigned bytes in the order screen, Bluetooth, sensor,
 * other, 4 bytes in all.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Battery use per function, in percent.
 */
data class BleBatteryUsage(
    var mScreen: Int = 0,
    var mBluetooth: Int = 0,
    var mSensor: Int = 0,
    var mOther: Int = 0
) : BleWritable() {

    companion object {
        /**
         * One byte per function.
         */
        const val ITEM_LENGTH = 4
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mScreen = readUInt8()
        mBluetooth = readUInt8()
        mSensor = readUInt8()
        // Each share is read unsigned, 0 to 255, and encode writes the four in the same order.
        mOther = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mScreen)
        writeInt8(mBluetooth)
        writeInt8(mSensor)
        writeInt8(mOther)
    }
}
