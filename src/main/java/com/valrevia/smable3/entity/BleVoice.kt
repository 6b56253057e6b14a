package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.TextCharsets
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Text of the voice assistant for the watch (AUDIO_TEXT): mType 0 is what the wearer said, 1
 * the answer, 2 an emotion only; mStage where the answer is (0 first part, 1 more, 2 done);
 * mVoiceMode the assistant mode (BleVoiceMode.flag). Text longer than CONTENT_MAX_LENGTH
 * characters is sent in several parts.
 */
data class BleVoice(
    var mType: Int = 0,
    var mStage: Int = 0,
    var mVoiceMode: Int = 0,
    var mEmotion: BleDeviceEmotion? = null,
    var mTimestamp: Long = 0L,
    var mContent: String? = null,
) : BleWritable() {

    private val contentBytes: ByteArray
        get() = (mContent ?: "").toByteArray(TextCharsets.DEFAULT)

    override val mLengthToWrite: Int
        get() = 4 + BleTime.ITEM_LENGTH + 2 + contentBytes.size

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mStage = readUInt8()
        mVoiceMode = readUInt8()
        val emotion = readUInt8()
        mEmotion = BleDeviceEmotion.values().firstOrNull { it.mValue == emotion }
        mTimestamp = BleTime.timeInMillis(BleTime().apply { mBytes = this@BleVoice.readBytes(BleTime.ITEM_LENGTH); decode() })
        mContent = readString(readUInt16(ByteOrder.LITTLE_ENDIAN))
    }

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt8(mStage)
        writeInt8(mVoiceMode)
        writeInt8(mEmotion?.mValue ?: BleDeviceEmotion.NONE)
        writeObject(BleTime.ofLocal(mTimestamp))
        val bytes = contentBytes
        writeInt16(bytes.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(bytes)
    }

    /** The assistant mode of a recording. */
    enum class BleVoiceMode(val flag: Int) {
        ASSISTANT(0),
        AI_CHAT(1),
        AI_TRANSLATE(2),
        SIMULTANEOUS(3),
        AI_NOTE(4),
    }

    /** The face the watch shows with an answer. */
    enum class BleDeviceEmotion(val mValue: Int) {
        DEFAULT(0),
        CALM(1),
        HAPPY(2),
        SAD(3);

        companion object {
            const val NONE = 0xFF
        }
    }

    /** What a recording is for. */
    object AudioType {
        const val AUDIO_TYPE_RECODE = 0
        const val AUDIO_TYPE_AI_NOTE = 1
    }

    companion object {
        const val CONTENT_MAX_LENGTH = 200
    }
}
