/*
 * Builders collect headers, query parameters, tag and body into an ANRequest, which becomes an
 * OkHttp request only when a get* or execute* call runs it. Each run registers its Call with
 * AndroidNetworking under the request's tag and removes it once the call ends, so cancelling by
 * tag reaches only calls still running. Each failure ends as an ANError with its own errorDetail:
 * a URL that OkHttp cannot parse, a failed connection, a cancelled call, a status outside
 * 200..299, or a body that does not parse.
 */
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Stand-in for android-networking (not served): one HTTP request, sent through OkHttp (the client
 * given to AndroidNetworking.initialize). The get* calls run it in the background and hand the
 * outcome to the listener on the main thread; the execute* calls run it on the calling thread.
 * A body is parsed with Gson; a status outside 200..299 is an ANError carrying the status and body.
 */
class ANRequest internal constructor(
    private val method: String,
    private val url: String,
    private val headers: Map<String, String>,
    private val queryParameters: Map<String, String>,
    private val body: RequestBody?,
    val tag: Any?,
    val priority: Priority,
) {

    private fun toOkHttpRequest(): Request {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            queryParameters.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        return Request.Builder().url(httpUrl).apply {
            headers.forEach { (name, value) -> header(name, value) }
            method(method, body ?: if (method == "POST") ByteArray(0).toRequestBody() else null)
        }.build()
    }

    private fun newCall(): Call = AndroidNetworking.newCall(toOkHttpRequest(), tag)

    private fun <T> enqueue(parse: (String) -> T, onResponse: (T) -> Unit, onError: (ANError) -> Unit) {
        val call = try {
            newCall()
        } catch (e: IllegalArgumentException) {
            deliver { onError(ANError(ANError.CONNECTION_ERROR, cause = e)) }
            return
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AndroidNetworking.finished(call, tag)
                deliver { onError(failure(call, e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                AndroidNetworking.finished(call, tag)
                val outcome = response.use { parsed(it, parse) }
                deliver { if (outcome.error != null) onError(outcome.error) else onResponse(outcome.result as T) }
            }
        })
    }

    private fun <T> execute(parse: (Response) -> T): ANResponse<T> {
        val call = try {
            newCall()
        } catch (e: IllegalArgumentException) {
            return ANResponse(null, ANError(ANError.CONNECTION_ERROR, cause = e), null)
        }
        return try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val errorBody = response.use { it.body?.string() }
                ANResponse(null, ANError(ANError.RESPONSE_FROM_SERVER_ERROR, response.code, errorBody, response), response)
            } else {
                try {
                    ANResponse(parse(response), null, response)
                } catch (e: Exception) {
                    ANResponse(null, ANError(ANError.PARSE_ERROR, response.code, null, response, e), response)
                }
            }
        } catch (e: IOException) {
            ANResponse(null, failure(call, e), null)
        } finally {
            AndroidNetworking.finished(call, tag)
        }
    }

    // typeToken is often TypeToken.getParameterized(...), whose type argument Kotlin does not know
    fun <T> getAsParsed(typeToken: TypeToken<*>, listener: ParsedRequestListener<T>) =
        enqueue({ gson.fromJson<T>(it, typeToken.type) }, listener::onResponse, listener::onError)

    fun getAsJSONObject(listener: JSONObjectRequestListener) =
        enqueue({ JSONObject(it) }, listener::onResponse, listener::onError)

    fun getAsString(listener: ParsedRequestListener<String>) =
        enqueue({ it }, listener::onResponse, listener::onError)

    fun <T> executeForParsed(typeToken: TypeToken<T>): ANResponse<T> =
        execute { response -> response.use { gson.fromJson<T>(it.body?.string().orEmpty(), typeToken.type) } }

    fun executeForJSONObject(): ANResponse<JSONObject> =
        execute { response -> response.use { JSONObject(it.body?.string().orEmpty()) } }

    /** The response is left open: the caller reads its body. */
    fun executeForOkHttpResponse(): ANResponse<Response> = execute { it }

    private class Outcome(val result: Any?, val error: ANError?)

    private fun <T> parsed(response: Response, parse: (String) -> T): Outcome {
        val text = try {
            response.body?.string().orEmpty()
        } catch (e: IOException) {
            return Outcome(null, ANError(ANError.CONNECTION_ERROR, response.code, null, response, e))
        }
        if (!response.isSuccessful) {
            return Outcome(null, ANError(ANError.RESPONSE_FROM_SERVER_ERROR, response.code, text, response))
        }
        return try {
            Outcome(parse(text) ?: throw IllegalStateException("empty body"), null)
        } catch (e: Exception) {
            Outcome(null, ANError(ANError.PARSE_ERROR, response.code, text, response, e))
        }
    }

    private fun failure(call: Call, e: IOException) =
        ANError(if (call.isCanceled()) ANError.REQUEST_CANCELLED_ERROR else ANError.CONNECTION_ERROR, cause = e)

    private fun deliver(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    abstract class Builder<B : Builder<B>> internal constructor(protected val url: String) {
        protected val headers = LinkedHashMap<String, String>()
        protected val queryParameters = LinkedHashMap<String, String>()
        protected var tag: Any? = null
        protected var priority = Priority.MEDIUM

        @Suppress("UNCHECKED_CAST")
        private fun self() = this as B

        fun addHeaders(name: String, value: String?): B = self().also { if (value != null) headers[name] = value }

        fun addHeaders(headers: Map<String, *>?): B = self().also { headers?.forEach { (k, v) -> addHeaders(k, v?.toString()) } }

        fun addQueryParameter(name: String, value: String?): B = self().also { if (value != null) queryParameters[name] = value }

        /** A map, or an object whose fields become the parameters. */
        fun addQueryParameter(parameters: Any?): B = self().also { fieldsOf(parameters).forEach { (k, v) -> queryParameters[k] = v } }

        fun setTag(tag: Any?): B = self().also { this.tag = tag }

        /**
         * The priority is only stored: this stub hands every request straight to OkHttp in the
         * order it is made, while android-networking runs queued requests in priority order on its
         * own executor.
         */
        fun setPriority(priority: Priority): B = self().also { this.priority = priority }

        abstract fun build(): ANRequest
    }

    class GetRequestBuilder internal constructor(url: String) : Builder<GetRequestBuilder>(url) {
        override fun build() = ANRequest("GET", url, headers, queryParameters, null, tag, priority)
    }

    class PostRequestBuilder internal constructor(url: String) : Builder<PostRequestBuilder>(url) {
        private val bodyParameters = LinkedHashMap<String, String>()
        private var content: ByteArray? = null
        private var contentType: String? = null

        fun addBodyParameter(name: String, value: String?) = apply { if (value != null) bodyParameters[name] = value }

        /** A map, or an object whose fields become the form parameters. */
        fun addBodyParameter(parameters: Any?) = apply { bodyParameters.putAll(fieldsOf(parameters)) }

        /** [body] as JSON: a JSONObject, JSONArray or String as it is, anything else through Gson. */
        fun addApplicationJsonBody(body: Any?) = apply {
            val json = when (body) {
                is JSONObject, is JSONArray, is String -> body.toString()
                else -> gson.toJson(body)
            }
            content = json.toByteArray()
            if (contentType == null) contentType = "application/json; charset=utf-8"
        }

        fun addJSONObjectBody(body: JSONObject?) = addApplicationJsonBody(body)

        fun addStringBody(body: String?) = apply { content = body?.toByteArray() }

        fun addByteBody(body: ByteArray?) = apply { content = body }

        fun setContentType(contentType: String?) = apply { this.contentType = contentType }

        override fun build(): ANRequest {
            val bytes = content
            val body = if (bytes != null) {
                bytes.toRequestBody((contentType ?: "application/octet-stream").toMediaTypeOrNull())
            } else {
                FormBody.Builder().apply { bodyParameters.forEach { (k, v) -> add(k, v) } }.build()
            }
            return ANRequest("POST", url, headers, queryParameters, body, tag, priority)
        }
    }

    /** A multipart/form-data POST of files and text parameters. */
    class MultiPartBuilder internal constructor(url: String) : Builder<MultiPartBuilder>(url) {
        private val parts = MultipartBody.Builder().setType(MultipartBody.FORM)

        fun addMultipartParameter(name: String, value: String?) = apply { if (value != null) parts.addFormDataPart(name, value) }

        fun addMultipartFile(name: String, file: File) = apply {
            parts.addFormDataPart(name, file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        }

        override fun build() = ANRequest("POST", url, headers, queryParameters, parts.build(), tag, priority)
    }

    companion object {
        private val gson = Gson()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private fun fieldsOf(parameters: Any?): Map<String, String> {
            val out = LinkedHashMap<String, String>()
            when (parameters) {
                null -> Unit
                is Map<*, *> -> parameters.forEach { (k, v) -> if (k != null && v != null) out[k.toString()] = v.toString() }
                else -> gson.toJsonTree(parameters).takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
                    if (!v.isJsonNull) out[k] = text(v)
                }
            }
            return out
        }

        private fun text(value: JsonElement) = if (value.isJsonPrimitive) value.asString else value.toString()
    }
}
