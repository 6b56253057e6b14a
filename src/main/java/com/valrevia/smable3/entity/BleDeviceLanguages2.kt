package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The language packs on the watch: how many it can hold (mSize) and the ones it has.
 */
data class BleDeviceLanguages2(
    var mSize: Int = 0,
    var mList: List<BleDeviceLanguagesItem> = emptyList(),
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 2 + mList.size * BleDeviceLanguagesItem.ITEM_LENGTH

    override fun decode() {
        super.decode()
        mSize = readUInt8()
        val count = readUInt8()
        mList = List(count) {
            BleDeviceLanguagesItem().apply {
                mBytes = this@BleDeviceLanguages2.readBytes(BleDeviceLanguagesItem.ITEM_LENGTH)
                decode()
            }
        }
    }

    override fun encode() {
        super.encode()
        writeInt8(mSize)
        writeInt8(mList.size)
        writeList(mList)
    }
}
