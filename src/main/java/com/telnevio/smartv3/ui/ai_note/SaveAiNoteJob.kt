/*
 * Applies one BLE record packet to AiNoteUtil. Mode and both languages are updated on every
 * packet, then mStatus chooses reset, audio write, stop or save.
 */
package com.telnevio.smartv3.ui.ai_note

import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.Languages

/**
 * 保存 AI 笔记任务
 */
internal object SaveAiNoteJob {

    suspend fun execute(packet: BleRecordPacket) {
        // Mode 6 sets voice file mode, which stops translations being sent to the device.
        AiNoteUtil.voiceFileMode = packet.mMode == 6
        AiNoteUtil.aiRecordType = packet.mMode

        // 设置识别语言和翻译语言
        AiNoteUtil.sourceLanguage = Languages.formatAISparkTargetLang(packet.mLanguage, "zh")
        AiNoteUtil.targetLanguage = Languages.formatAISparkTargetLang(packet.mToLanguage, "en")

        // Any other status, such as 4, changes only the settings above.
        when (packet.mStatus) {
            0 -> {
                // 开始录音
                AiNoteUtil.resetState()
            }
            1 -> {
                // 写入录音内容
                AiNoteUtil.opusManager.writeAudioStream(packet.mPacket)
            }
            2, 3 -> {
                // 停止录音
                AiNoteUtil.stopRecognition()
            }
            5 -> {
                // 保存识别结果
                AiNoteUtil.saveRecognizedNote()
            }
        }
    }
}
