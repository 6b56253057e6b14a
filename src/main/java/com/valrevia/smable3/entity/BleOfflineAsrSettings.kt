/*
 * Stores two single-byte settings, an enabled flag and a language code, as a fixed 2-byte record;
 * decode reads them unsigned, 0..255, in the order encode writes them.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Offline speech recognition.
 */
data class BleOfflineAsrSettings(
    var mEnabled: Int = 0,
    var mLanguage: Int = 0
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 2
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mLanguage = readUInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mLanguage)
    }
}
