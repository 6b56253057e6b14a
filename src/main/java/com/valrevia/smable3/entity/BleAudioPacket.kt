/*
 * Decodes an audio frame by skipping two leading bytes and reading a length byte, then takes that
 * many bytes as mData.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.mHexString

data class BleAudioPacket(
    var mData: ByteArray = byteArrayOf()
) : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 40
    }

    override fun decode() {
        super.decode()
        readInt8()
        readInt8()
        val len = readInt8()
        mData = readBytes(len)
    }

    /**
     * A data class would otherwise print the array's identity, not its contents.
     */
    override fun toString(): String {
        return "BleAudioPacket(mData=${mData.mHexString})"
    }

}
