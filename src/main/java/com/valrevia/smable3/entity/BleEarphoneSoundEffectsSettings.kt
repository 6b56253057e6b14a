/*
 * Holds a variable-length equaliser record: mode, dynamic flag and band count bytes, then every
 * band frequency, then every band gain. decode sizes both arrays from the count byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The earbuds' equaliser: preset mode, dynamic bass on or off, one gain per band (mValue) at
 * the band frequencies mFreqs (Hz), mCount bands.
 */
data class BleEarphoneSoundEffectsSettings(
    var mMode: Int = 0,
    var mDynamic: Int = 0,
    var mValue: ByteArray = ByteArray(0),
    var mFreqs: IntArray = IntArray(0),
    var mCount: Int = 0,
) : BleWritable() {

    /**
     * There are three header bytes plus three bytes per band, so ten bands give 3 + 10 * 3 = 33
     * bytes.
     */
    override val mLengthToWrite: Int
        get() = 3 + mCount * 3

    override fun decode() {
        super.decode()
        mMode = readUInt8()
        mDynamic = readUInt8()
        mCount = readUInt8()
        mFreqs = IntArray(mCount) { readUInt16(ByteOrder.LITTLE_ENDIAN) }
        mValue = readBytes(mCount)
    }

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt8(mDynamic)
        writeInt8(mCount)
        // A missing frequency is written as 0, and copyOf pads or cuts the gains, so exactly
        // mCount bands are written.
        for (i in 0 until mCount) writeInt16(mFreqs.getOrElse(i) { 0 }, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mValue.copyOf(mCount))
    }

    /**
     * Arrays are compared by content, not by reference.
     */
    override fun equals(other: Any?): Boolean = other is BleEarphoneSoundEffectsSettings && mMode == other.mMode &&
        mDynamic == other.mDynamic && mCount == other.mCount && mValue.contentEquals(other.mValue) &&
        mFreqs.contentEquals(other.mFreqs)

    override fun hashCode(): Int = (31 * mMode + mDynamic) * 31 + mValue.contentHashCode() * 31 + mFreqs.contentHashCode()
}
