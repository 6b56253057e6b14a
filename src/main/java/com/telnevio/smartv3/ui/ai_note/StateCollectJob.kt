package com.telnevio.smartv3.ui.ai_note

import kotlinx.coroutines.flow.FlowCollector
import com.telnevio.smartv3.ui.translate.sparkchain.RtasrConfig

/**
 * 录音状态收集任务
 */
internal object StateCollectJob {

    suspend fun execute() {
        licenseManagerOf(instance).recordingState().collect(StateCollector)
    }

    /**
     * 录音状态收集器
     */
    private object StateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleRecordState(value)
        }

        /**
         * Languages are read when recording starts, so they must be set first. SaveAiNoteJob sets
         * them on every packet.
         */
        private fun handleRecordState(isRecording: Boolean) {
            if (isRecording) {
                // 开始录音，初始化 ASR 服务
                sparkChainClientOf(instance).start(RtasrConfig(sourceLanguage, targetLanguage))
                // 初始化 OPUS 解码
                audioFileManager.start(scopeOf(instance))
                // ASR starts before decoding begins and stops before decoding stops.
                instance.opusManager.startDecodeStream(decodeCallback)

            } else {
                // 停止录音，停止 ASR 服务
                sparkChainClientOf(instance).stop()
                // 停止 OPUS 解码
                instance.opusManager.stopDecodeStream()
            }
        }
    }
}
