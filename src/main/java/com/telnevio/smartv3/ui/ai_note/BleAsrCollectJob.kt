/*
 * Collects real-time speech recognition results from the SparkChain client and forwards them. Each
 * result is appended to the shared AiNoteUtil state, then only its new text, with leading
 * punctuation stripped, is sent to the device. Translated text is sent too unless voice file mode
 * is on.
 */
package com.telnevio.smartv3.ui.ai_note

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import com.android.mltcode.paycertificationapi.removeFirstPunctuation

/**
 * BLE ASR 结果收集任务
 */
internal object BleAsrCollectJob {

    suspend fun execute() {
        val sparkChainClient = AiNoteUtil.sparkChainClient
        // catch only logs the error; the flow then ends normally, so execute returns instead of
        // throwing.
        val flow = sparkChainClient.resultFlow().catch { e ->
            Log.e("BleAsrCollectJob", "ASR result flow failed", e)
        }
        flow.filter {
            true
        }.collect(AsrResultCollector)
    }

    /**
     * ASR 结果收集器
     */
    private object AsrResultCollector : FlowCollector<SparkChainRtasrData> {
        /**
         * Collection is sequential, so each result is fully handled and sent before the next is
         * taken.
         */
        override suspend fun emit(value: SparkChainRtasrData) {
            handleAsrResult(value)
        }

        /**
         * Appends to the running text; e.g. state "Hello" plus chunk " world" gives "Hello world",
         * and a null chunk adds nothing. sessionId is replaced by the newest one.
         */
        private suspend fun handleAsrResult(asrData: SparkChainRtasrData) {
            // 累加当前识别结果和翻译结果
            AiNoteUtil.stateFlow.value = SparkChainRtasrData(
                data = AiNoteUtil.stateFlow.value.data + (asrData.data ?: ""),
                sessionId = asrData.sessionId,
                translationText = AiNoteUtil.stateFlow.value.translationText + (asrData.translationText ?: "")
            )

            // 去除首字的标点符号
            val originalText = asrData.data?.removeFirstPunctuation()
            val translatedText = asrData.translationText?.removeFirstPunctuation()

            // Sends only this chunk, not the accumulated text, so the device receives increments.
            AiNoteUtil.sendMsgToDevice(originalText)

            // 如果不是音频文件模式，也发送翻译文本
            if (!AiNoteUtil.voiceFileMode) {
                // type 1 marks translation; the original text uses the default type.
                AiNoteUtil.sendMsgToDevice(translatedText, type = 1)
            }
        }
    }
}
