// Stand-in for iFlytek's SparkChain SDK (com.iflytek.sparkchain): how its engines reach their
// cloud service. Requests go over OkHttp to the service named by the system property
// smartv3.server.url (this machine in a test or a local run, e.g. the server stand-in); with the
// property unset every call fails, so nothing reaches the internet.
package com.iflytek.sparkchain.core

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object SparkChainService {
    const val ERROR_NO_SERVICE = 10110
    const val ERROR_REQUEST = 10114

    private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()
    private val executor = Executors.newCachedThreadPool()

    fun run(task: () -> Unit) {
        executor.execute(task)
    }

    /** The reply's body of a POST to [path] with [query] parameters. */
    @Throws(IOException::class)
    fun post(path: String, query: Map<String, String>, body: ByteArray, contentType: String): ByteArray {
        val base = System.getProperty("smartv3.server.url") ?: throw NoServiceException()
        val url = StringBuilder(base.trimEnd('/')).append(path)
        query.entries.forEachIndexed { i, (k, v) ->
            url.append(if (i == 0) '?' else '&').append(k).append('=').append(java.net.URLEncoder.encode(v, "UTF-8"))
        }
        val request = Request.Builder().url(url.toString()).post(body.toRequestBody(contentType.toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            return response.body?.bytes() ?: ByteArray(0)
        }
    }

    class NoServiceException : IOException("no SparkChain service configured")
}
