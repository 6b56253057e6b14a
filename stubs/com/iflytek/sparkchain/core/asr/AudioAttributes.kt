// Stand-in for iFlytek's SparkChain SDK: the audio an ASR session takes (16 kHz, 16-bit mono PCM).
package com.iflytek.sparkchain.core.asr

class AudioAttributes {
    var sampleRate: Int = 16000
    var encoding: String = "raw"
}
