package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * One packet of a recording the watch streams to the phone (voice assistant, AI note,
 * translation), or a state the phone reports back: mStatus 0 starts, 1 carries audio, 2 ends,
 * 3 cancels; 6 and 7 tell the watch that speech output starts and stops. mMode is the kind of
 * recording, mAIMode the assistant, mLanguage and mToLanguage the languages (see Languages).
 */
data class BleRecordPacket(
    var mStatus: Int = 0,
    var mMode: Int = 0,
    var mAIMode: Int = 0,
    var mLanguage: Int = 0,
    var mToLanguage: Int = 0,
    var mPacket: ByteArray = ByteArray(0),
) : BleWritable() {

    /** The last packet of a recording. */
    val isFinish: Boolean
        get() = mStatus == STATUS_END || mStatus == STATUS_CANCEL

    override val mLengthToWrite: Int
        get() = HEADER_LENGTH + mPacket.size

    override fun decode() {
        super.decode()
        mStatus = readUInt8()
        mMode = readUInt8()
        mAIMode = readUInt8()
        mLanguage = readUInt8()
        mToLanguage = readUInt8()
        mPacket = readBytes(mRemaining)
    }

    override fun encode() {
        super.encode()
        writeInt8(mStatus)
        writeInt8(mMode)
        writeInt8(mAIMode)
        writeInt8(mLanguage)
        writeInt8(mToLanguage)
        writeBytes(mPacket)
    }

    override fun equals(other: Any?): Boolean = other is BleRecordPacket && mStatus == other.mStatus &&
        mMode == other.mMode && mAIMode == other.mAIMode && mLanguage == other.mLanguage &&
        mToLanguage == other.mToLanguage && mPacket.contentEquals(other.mPacket)

    override fun hashCode(): Int = ((mStatus * 31 + mMode) * 31 + mAIMode) * 31 + mPacket.contentHashCode()

    companion object {
        const val HEADER_LENGTH = 5
        const val STATUS_START = 0
        const val STATUS_TRANSFER = 1
        const val STATUS_END = 2
        const val STATUS_CANCEL = 3
        const val STATUS_TTS_START = 6
        const val STATUS_TTS_STOP = 7
    }
}
