// Stand-in for iFlytek's SparkChain SDK: text translation (ITS). arun sends the text to the
// service's /sparkchain/its ({"text","from","to"} -> {"dst"}) and reports the result with status 3,
// or an error.
package com.iflytek.sparkchain.core.its

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.iflytek.sparkchain.core.SparkChainService

class ITS(private val from: String?, private val to: String, private val type: TransType) {

    class TransResult(val src: String, val dst: String)
    class ITSResult(val status: Int, val transResult: TransResult, val sid: String)
    class ITSError(val code: Int, val errMsg: String, val sid: String)

    private var callbacks: ITSCallbacks? = null

    fun registerCallbacks(callbacks: ITSCallbacks) {
        this.callbacks = callbacks
    }

    fun arun(text: String, usrTag: Any?): Int {
        val sid = "its" + System.nanoTime()
        SparkChainService.run {
            try {
                val request = JsonObject().apply {
                    addProperty("text", text)
                    addProperty("from", from ?: "auto")
                    addProperty("to", to)
                    addProperty("type", type.name)
                }
                val reply = SparkChainService.post("/sparkchain/its", emptyMap(),
                    request.toString().toByteArray(), "application/json; charset=utf-8")
                val dst = Gson().fromJson(String(reply), JsonObject::class.java)?.get("dst")?.asString.orEmpty()
                callbacks?.onResult(ITSResult(3, TransResult(text, dst), sid), usrTag)
            } catch (e: SparkChainService.NoServiceException) {
                callbacks?.onError(ITSError(SparkChainService.ERROR_NO_SERVICE, e.message.orEmpty(), sid), usrTag)
            } catch (e: Exception) {
                callbacks?.onError(ITSError(SparkChainService.ERROR_REQUEST, e.toString(), sid), usrTag)
            }
        }
        return 0
    }
}
