// Stand-in for iFlytek's SparkChain SDK: what a speech synthesis reports.
package com.iflytek.sparkchain.core.tts

interface TTSCallbacks {
    fun onResult(ttsResult: TTS.TTSResult?, o: Any?)
    fun onError(ttsError: TTS.TTSError?, o: Any?)
}
