// Stand-in for iFlytek's SparkChain SDK: what a speech recognition session reports.
package com.iflytek.sparkchain.core.asr

interface AsrCallbacks {
    fun onResult(result: ASR.ASRResult?, usr: Any?)
    fun onError(error: ASR.ASRError?, usr: Any?)
    fun onBeginOfSpeech()
    fun onEndOfSpeech()
}
