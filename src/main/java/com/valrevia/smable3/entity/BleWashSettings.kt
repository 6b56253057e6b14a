/*
 * Serializes a 6-byte settings record through the BleWritable base; decode and encode walk the
 * fields in one shared order, so changing either alone misaligns every later field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWashSettings(var mEnabled: Int = 0,
                           var mRepeat: Int = 0,
                           var mStartHour: Int = 0,
                           var mStartMinute: Int = 0,
                           var mEndHour: Int = 0,
                           var mEndMinute: Int = 0,
                           var mInterval: Int = 0) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 6
    }

    override fun decode() {
        super.decode()
        mEnabled = readIntN(1)
        mRepeat = readIntN(7)
        mStartHour = readUInt8()
        mStartMinute = readUInt8()
        mEndHour = readUInt8()
        mEndMinute = readUInt8()
        mInterval = readUInt8()
    }

    override fun encode() {
        super.encode()
        // Widths 1 and 7 sum to 8, so these two fields form one byte; with the five single-byte
        // fields after them, that gives ITEM_LENGTH 6.
        writeIntN(mEnabled, 1)
        writeIntN(mRepeat, 7)
        writeInt8(mStartHour)
        writeInt8(mStartMinute)
        writeInt8(mEndHour)
        writeInt8(mEndMinute)
        writeInt8(mInterval)
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

}
