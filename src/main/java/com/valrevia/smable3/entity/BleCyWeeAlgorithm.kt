/*
 * Decodes a one-byte length, then a UTF-8 identifier of that many bytes, then a one-byte type, in
 * that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleCyWeeAlgorithm(var mUuidLength: Int = 0, var mUUID: String = "", var mType: Int = 0) : BleReadable() {
    override fun decode() {
        super.decode()
        mUuidLength = readUInt8()
        mUUID = readString(mUuidLength, Charsets.UTF_8)
        mType = readUInt8()
    }
}
