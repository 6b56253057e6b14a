package com.telnevio.smartv3.ui.ai_note

import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import com.android.mltcode.paycertificationapi.filter
import com.android.mltcode.paycertificationapi.removeFirstPunctuation
import com.android.mltcode.paycertificationapi.xxOXOOoIX

/**
 * BLE ASR 结果收集任务
 */
internal object BleAsrCollectJob {

    /**
     * Collects recognition chunks until the result flow ends, handling each chunk as it arrives.
     */
    suspend fun execute() {
        val sparkChainClient = sparkChainClientOf(instance)
        val flow = sparkChainClient.resultFlow().xxOXOOoIX { }
        flow.filter {
            true
        }.collect(AsrResultCollector)
    }

    /**
     * ASR 结果收集器
     */
    private object AsrResultCollector : FlowCollector<SparkChainRtasrData> {
        override suspend fun emit(value: SparkChainRtasrData) {
            handleAsrResult(value)
        }

        /**
         * Appends each chunk to the running text and translation, with null pieces adding nothing.
         * The session id is taken from the newest chunk, so "ab" plus "c" gives "abc".
         */
        private suspend fun handleAsrResult(asrData: SparkChainRtasrData) {
            // 累加当前识别结果和翻译结果
            stateFlow.value = SparkChainRtasrData(
                dataValue = stateFlow.value.dataValue + (asrData.dataValue ?: ""),
                sessionIdValue = asrData.sessionIdValue,
                translationTextValue = stateFlow.value.translationTextValue + (asrData.translationTextValue ?: "")
            )

            // 去除首字的标点符号
            val originalText = asrData.dataValue?.removeFirstPunctuation()
            // Only the newest chunk is sent to the device, not the accumulated text.
            val translatedText = asrData.translationTextValue?.removeFirstPunctuation()

            sendMsgToDeviceStatic(original = originalText)

            // 如果不是音频文件模式，也发送翻译文本
            if (!isVoiceFileMode) {
                // Type 1 marks translated text. In voice-file mode only the original is sent.
                sendMsgToDeviceStatic(original = translatedText, type = 1)
            }
        }
    }
}
