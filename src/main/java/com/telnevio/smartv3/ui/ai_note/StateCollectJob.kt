/*
 * Follows the recording state from licenseManager and starts or stops recognition for each value.
 * True starts the ASR client with the current languages, attaches the audio file manager to the
 * scope and starts OPUS decoding. False stops ASR and decoding.
 */
package com.telnevio.smartv3.ui.ai_note

import kotlinx.coroutines.flow.FlowCollector
import com.telnevio.smartv3.ui.translate.sparkchain.RtasrConfig

/**
 * 录音状态收集任务
 */
internal object StateCollectJob {

    suspend fun execute() {
        AiNoteUtil.licenseManager.recordingState().collect(StateCollector)
    }

    /**
     * 录音状态收集器
     */
    private object StateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleRecordState(value)
        }

        private fun handleRecordState(isRecording: Boolean) {
            // The languages are read only at this point, so SaveAiNoteJob has to set them before
            // true arrives.
            if (isRecording) {
                // 开始录音，初始化 ASR 服务
                AiNoteUtil.sparkChainClient.start(RtasrConfig(AiNoteUtil.sourceLanguage, AiNoteUtil.targetLanguage))
                // 初始化 OPUS 解码
                AiNoteUtil.audioFileManager.attach(AiNoteUtil.scope)
                AiNoteUtil.opusManager.startDecodeStream(AiNoteUtil.callback)

            } else {
                // 停止录音，停止 ASR 服务
                AiNoteUtil.sparkChainClient.stop()
                // 停止 OPUS 解码
                AiNoteUtil.opusManager.stopDecodeStream()
            }
        }
    }
}
