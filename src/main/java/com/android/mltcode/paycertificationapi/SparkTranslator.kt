/*
 * Runs text translation through the SparkChain ITS engine and publishes finished translations on
 * resultFlow. Each translate call builds a new ITS instance and attaches the one shared callback
 * object, which pushes results into the shared flow and only logs errors.
 */
package com.android.mltcode.paycertificationapi

import com.iflytek.sparkchain.core.its.ITS
import com.iflytek.sparkchain.core.its.ITSCallbacks
import com.iflytek.sparkchain.core.its.TransType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SparkTranslator {
    private val tag = "SparkChainITS"
    /**
     * tryEmit never suspends: with no collector, or once 64 buffered values back up behind slow
     * collectors, a result is dropped.
     */
    private val resultChannel = MutableSharedFlow<String>(extraBufferCapacity = 64)
    val resultFlow: SharedFlow<String> = resultChannel.asSharedFlow()
    private val callbacks = object : ITSCallbacks {
        override fun onResult(result: ITS.ITSResult?, usrTag: Any?) {
            AppLogger.log("$tag  translateITS   ${result?.status} ${result?.transResult?.dst} ${result?.transResult?.src}")
            // Only results whose status equals 3 are emitted; all others are logged and dropped.
            if (result?.status == 3) {
                resultChannel.tryEmit(result.transResult.dst)
            }
        }

        override fun onError(error: ITS.ITSError?, usrTag: Any?) {
            AppLogger.log("$tag Error:${error?.code}  ${error?.errMsg} ")
        }
    }

    fun translate(text: String?, lang: String, targetLang: String) {
        AppLogger.log("$tag $text")
        if (text.isNullOrEmpty()) return
        val its = com.iflytek.sparkchain.core.its.ITS(lang, targetLang, TransType.ITRANS)
        AppLogger.log("$tag  translateITS  text = $text  lang = $lang  targetLang = $targetLang")
        its.registerCallbacks(callbacks)
        its.arun(text, "xdx")
    }
}
