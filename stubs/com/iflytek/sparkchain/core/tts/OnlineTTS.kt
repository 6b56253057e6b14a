// Stand-in for iFlytek's SparkChain SDK: online speech synthesis. aRun sends the text and the
// voice settings to the service's /sparkchain/tts and reports the audio it answers as one final
// result (status 2), or an error.
package com.iflytek.sparkchain.core.tts

import com.iflytek.sparkchain.core.SparkChainService

class OnlineTTS(private var vcn: String) : TTS() {
    private var aue = "raw"
    private var pitch = 50
    private var speed = 50
    private var bgs = 0
    private var callbacks: TTSCallbacks? = null
    @Volatile
    private var stopped = false

    fun vcn(vcn: String) { this.vcn = vcn }
    fun aue(aue: String) { this.aue = aue }
    fun pitch(pitch: Int) { this.pitch = pitch }
    fun speed(speed: Int) { this.speed = speed }
    fun bgs(bgs: Int) { this.bgs = bgs }

    fun registerCallbacks(callbacks: TTSCallbacks) {
        this.callbacks = callbacks
    }

    fun aRun(text: String, usrTag: Any?): Int {
        stopped = false
        val sid = "tts" + System.nanoTime()
        SparkChainService.run {
            try {
                val audio = SparkChainService.post("/sparkchain/tts",
                    mapOf("vcn" to vcn, "aue" to aue, "pitch" to "$pitch", "speed" to "$speed", "bgs" to "$bgs"),
                    text.toByteArray(), "text/plain; charset=utf-8")
                if (!stopped) callbacks?.onResult(TTSResult(2, audio, sid), usrTag)
            } catch (e: SparkChainService.NoServiceException) {
                callbacks?.onError(TTSError(SparkChainService.ERROR_NO_SERVICE, e.message.orEmpty(), sid), usrTag)
            } catch (e: Exception) {
                callbacks?.onError(TTSError(SparkChainService.ERROR_REQUEST, e.toString(), sid), usrTag)
            }
        }
        return 0
    }

    fun stop() {
        stopped = true
    }
}
