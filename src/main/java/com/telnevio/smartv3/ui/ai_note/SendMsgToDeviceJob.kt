/*
 * Wraps text in a BleVoice stamped with the current record type and the time in milliseconds, then
 * passes it to AiNoteUtil.sendBleVoice.
 */
package com.telnevio.smartv3.ui.ai_note

import com.valrevia.smable3.entity.BleVoice

internal object SendMsgToDeviceJob {

    suspend fun execute(type: Int = 0, content: String) {
        val bleVoice = BleVoice(
            mType = type,
            mVoiceMode = AiNoteUtil.aiRecordType,
            mTimestamp = System.currentTimeMillis(),
            mContent = content
        )
        AiNoteUtil.sendBleVoice(bleVoice)
    }
}
