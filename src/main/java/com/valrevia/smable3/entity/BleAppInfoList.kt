/*
 * Holds the watch's app list as one count byte followed by that many fixed 134-byte BleAppInfo
 * records, and decodes each record from its own slice.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The apps installed on the watch.
 */
data class BleAppInfoList(
    var mList: List<BleAppInfo> = emptyList(),
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 1 + mList.size * BleAppInfo.ITEM_LENGTH

    override fun decode() {
        super.decode()
        val count = readUInt8()
        mList = List(count) {
            BleAppInfo().apply {
                // Each entry is given exactly its own 134 bytes from this buffer before it
                // decodes, so the outer read position moves on by one record per item.
                mBytes = this@BleAppInfoList.readBytes(BleAppInfo.ITEM_LENGTH)
                decode()
            }
        }
    }

    override fun encode() {
        super.encode()
        writeInt8(mList.size)
        writeList(mList)
    }
}
