/*
 * Holds a map id as a little-endian 4-byte integer followed by a 2-byte unsigned version.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Golf map cached on the watch.
 */
data class BleGolfMapCacheInfo(
    var mMapId: Int = 0,
    var mVersion: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The record is 4 + 2 = 6 bytes; the version ranges 0..65535, while the id is signed.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mMapId = readInt32(ByteOrder.LITTLE_ENDIAN)
        mVersion = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override fun encode() {
        super.encode()
        writeInt32(mMapId, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mVersion, ByteOrder.LITTLE_ENDIAN)
    }
}
