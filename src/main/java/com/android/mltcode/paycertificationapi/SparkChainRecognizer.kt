/*
 * Runs a speech recognizer session and publishes its lifecycle as a StateFlow and its results as a
 * SharedFlow. start stops any running session, builds a new ASR from the config, registers the
 * shared callbacks and sets Started when the start call returns zero. Callback results go to the
 * result flow and errors to the state flow. stop and release reset the state to Idle, and write
 * feeds audio bytes to the current session.
 */
package com.android.mltcode.paycertificationapi

import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import com.iflytek.sparkchain.core.asr.AudioAttributes
import com.telnevio.smartv3.ui.translate.sparkchain.RtasrConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

//讯飞语音识别API
class SparkChainRecognizer{
    var asr : ASR? = null
    private val tag = "SparkChainASR"

    private val stateFlow = MutableStateFlow<RecognitionState>(RecognitionState.Idle)
     val stateFlowPublic = stateFlow.asStateFlow()
    /**
     * With no replay, results emitted while nobody collects are lost; once 64 results wait on slow
     * collectors, tryEmit drops new ones.
     */
    private val resultChannel = MutableSharedFlow<RecognitionResult>(extraBufferCapacity = 64)
    val resultFlow = resultChannel.asSharedFlow()

    private val callbacks = object :AsrCallbacks{
        override fun onResult(result: ASR.ASRResult?, usr: Any?) {
            AppLogger.info("$tag onResult:${result?.bestMatchText} status:${result?.status.toString()}")

            resultChannel.tryEmit(RecognitionResult(result?.status,result?.bestMatchText))
        }
        override fun onError(error: ASR.ASRError?, usr: Any?) {
            AppLogger.debug("$tag ErrorCode:${error?.code} ErrorMsg:${error?.errMsg} ErrorSessionId:${error?.sid}")

            // Errors change the state instead of emitting a result, so collectors of
            // stateFlowPublic receive the code, message and session id.
            stateFlow.value = RecognitionState.Error(error?.code,error?.errMsg,error?.sid)
        }

        override fun onBeginOfSpeech() {
            AppLogger.debug("$tag onBeginOfSpeech")
        }

        override fun onEndOfSpeech() {
            AppLogger.debug("$tag onEndOfSpeech")
        }
    }



    fun stop(hard:Boolean = true){
        asr?.stop(hard)

        stateFlow.value = RecognitionState.Idle
    }

    fun start(config : RtasrConfig){
        stateFlow.value = RecognitionState.Idle

        // The previous session is stopped before the new one replaces it.
        this.asr?.stop(true)
        val asr = ASR(config.recognizerLanguage,"iat","mandarin")

        asr.registerCallbacks(callbacks)
        asr.vadEos(config.vadEos)
        this.asr = asr

        val result = asr.start(AudioAttributes(),"tag")
        if (result == 0){
            stateFlow.value = RecognitionState.Started
        }

        // 返回18311时释放当前实例后重新启动
        if (result == 18311){
            AppLogger.warn("$tag start clear --> start result :$result")
            // release drops the instance, then start runs again with the same config for each such
            // return code.
            release()

            start(config)
        }

        AppLogger.debug("$tag start config:${config} result :$result")
    }

    fun release(){
        stateFlow.value = RecognitionState.Idle

        asr?.stop(true)
        asr = null
    }

    /**
     * Returns null and sends nothing when no session exists, such as before start or after
     * release.
     */
    fun write(byteArray : ByteArray) = asr?.write(byteArray)
}
