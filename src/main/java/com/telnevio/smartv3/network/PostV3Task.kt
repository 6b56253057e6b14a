/*
 * Builds a form-encoded POST from the data map, logs the full URL with the data and headers
 * merged, and enqueues the call on the shared OkHttp client with a PostV3Callback that delivers
 * the result to the callback. The progress popup is dismissed in the finally block as soon as the
 * call is enqueued or building it throws, not when the response arrives.
 */
package com.telnevio.smartv3.network

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.telnevio.androidnetworklib.NetworkManager
import com.telnevio.androidnetworklib.model.Response
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import java.lang.ref.WeakReference

suspend fun postV3Task(progressRef: LoadPopup?, url: String, data: Map<String, Any>,
                       header: Map<String, String>, weakReference: WeakReference<Activity>,
                       callback: ResponseHandler<Response<Any?>>) {
    try {
        withContext(CoroutineDispatchers.getUnconfinedDispatcher()) {
            val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, url)
            val completeUrl = baseUrl + url
            // Copy used only for logging: a header key equal to a data key overwrites that data
            // value in the log, never in the request.
            val logMap = data.toMutableMap().apply {
                putAll(header)
            }
            NetWorkUtils.printParam(completeUrl, logMap)
            // 通过原生OkHttp实现POST请求
            val formBodyBuilder = FormBody.Builder()
            for ((key, value) in data) {
                // Every value becomes its toString text, so a nested list or map is sent as its
                // printed form.
                val stringValue: String = when (value) {
                    is String -> value
                    is Boolean -> value.toString().lowercase()
                    is Number -> value.toString()
                    else -> value.toString()
                }
                formBodyBuilder.add(key, stringValue)
            }
            val formBody = formBodyBuilder.build()
            
            val requestBuilder = Request.Builder()
                .url(completeUrl)
                .post(formBody)
            
            // 添加请求头
            for ((key, value) in header) {
                // addHeader keeps repeated names rather than replacing them.
                requestBuilder.addHeader(key, value)
            }
            
            val request = requestBuilder.build()
            val call = NetworkManager.getOkHttpClient().newCall(request)
            // enqueue returns at once; the response reaches PostV3Callback later on an OkHttp
            // thread.
            call.enqueue(PostV3Callback(weakReference, callback))
        }
    } finally {
        progressRef?.dismiss()
    }
}
