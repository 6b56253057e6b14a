package com.androidnetworking

import android.content.Context
import com.androidnetworking.common.ANRequest
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for android-networking (not served): builds GET, POST and multipart upload requests that run on the
 * OkHttp client given to [initialize], and cancels the running ones by tag.
 */
object AndroidNetworking {

    @Volatile
    private var client: OkHttpClient? = null
    private val running = ConcurrentHashMap<Any, CopyOnWriteArrayList<Call>>()
    private val untagged = Any()

    @JvmStatic
    fun initialize(context: Context?, okHttpClient: OkHttpClient) {
        client = okHttpClient
    }

    @JvmStatic
    fun get(url: String) = ANRequest.GetRequestBuilder(url)

    @JvmStatic
    fun post(url: String) = ANRequest.PostRequestBuilder(url)

    @JvmStatic
    fun upload(url: String) = ANRequest.MultiPartBuilder(url)

    /** Cancels the running requests with [tag]; their listeners get a "requestCancelledError". */
    @JvmStatic
    fun cancel(tag: Any?) {
        running.remove(tag ?: untagged)?.forEach { it.cancel() }
    }

    @JvmStatic
    fun cancelAll() {
        running.keys.toList().forEach { cancel(it) }
    }

    internal fun newCall(request: Request, tag: Any?): Call {
        val okHttpClient = client ?: synchronized(this) { client ?: OkHttpClient().also { client = it } }
        return okHttpClient.newCall(request).also {
            running.getOrPut(tag ?: untagged) { CopyOnWriteArrayList() }.add(it)
        }
    }

    internal fun finished(call: Call, tag: Any?) {
        running[tag ?: untagged]?.remove(call)
    }
}
