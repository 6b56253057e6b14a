// Stand-in for iFlytek's SparkChain SDK: the results of speech synthesis.
package com.iflytek.sparkchain.core.tts

open class TTS {
    class TTSResult(val status: Int, val data: ByteArray?, val sid: String)
    class TTSError(val code: Int, val errMsg: String, val sid: String)
}
