package com.telnevio.smartv3.network

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.HttpCallback
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.UploadBaiduServiceCallLog
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * The request helpers every call of the app's server goes through: the base URL, the loading
 * popup, the check of the server's reply (code 200 hands its data on, any other code is an error)
 * and the error path, downloads to a file and a few ready-made POSTs.
 */
object NetWorkUtils {

    /** The reply code of a successful request. */
    const val SUCCESS = 200

    /** The code standing in for a reply that could not be read. */
    const val NO_RESPONSE = -1000

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Headers sent with the app's own requests: who is asking, in which language. */
    val headersMap: Map<String, String>
        @JvmName("headers") get() = mapOf(
            Api.APP_PLATFORM to Api.A,
            Api.APP_VERSION to AppUtils.getAppVersionName().orEmpty(),
            Api.LANGUAGE to Locale.getDefault().language,
            Api.PHONEMODEL to Build.MODEL.orEmpty(),
            Api.PHONEOS to Build.VERSION.RELEASE.orEmpty(),
        )

    @JvmStatic
    fun getHeadersMap(): Map<String, String> = headersMap

    /** The base URL to put before [path] (the same server for every path), without a trailing slash. */
    @JvmStatic
    fun convertBaseUrl(baseUrl: String?, path: String): String = baseUrl.orEmpty().trimEnd('/')

    @JvmStatic
    fun printParam(url: String, params: Any?) {
        AppLogger.d("request $url params: $params")
    }

    /** Shows a loading popup over [anchor] of [activity]; without both, none (null). */
    @JvmStatic
    fun loadPopup(activity: Activity?, anchor: View?): LoadPopup? {
        if (activity == null || anchor == null || activity.isFinishing) return null
        return LoadPopup(activity).apply { showAtBottom(anchor) }
    }

    /**
     * Hands the data of a reply with code 200 to [callback]; any other code goes to its
     * handleError as the server's message, or the code when there is none.
     */
    @JvmStatic
    fun responseWhenCheck(activity: Activity?, response: Response<*>, callback: ResultCallback<*>?) {
        @Suppress("UNCHECKED_CAST")
        val target = callback as ResultCallback<Any?>? ?: return
        if (response.code == SUCCESS) {
            target.handleResponse(response.data)
        } else {
            AppLogger.d("response error ${response.code} ${response.message}")
            target.handleError(response.message?.takeIf { it.isNotBlank() } ?: response.code.toString())
        }
    }

    /** Closes [popup] (a PopupWindow or Dialog) and hands [error] to [callback]. */
    @JvmStatic
    fun errorData(error: String, callback: ResultCallback<*>?, popup: Any?) {
        when (popup) {
            is PopupWindow -> popup.dismiss()
            is Dialog -> popup.dismiss()
        }
        callback?.handleError(error)
    }

    /** The error text of a failed request: the code of the server's reply in its body, else the HTTP status. */
    @JvmStatic
    fun errorCode(error: ANError?): String {
        val reply = error?.getErrorAsObject(Response::class.java)
        return (reply?.code ?: error?.errorCode).toString()
    }

    /**
     * POSTs [params] as a form to [path] of the app's server and hands the data of the reply to
     * [callback] (see responseWhenCheck).
     */
    inline fun <reified T> post(path: String, params: Map<String, *>, callback: ResultCallback<T>?) =
        post(Api.BASE_URL, path, params, callback)

    inline fun <reified T> post(baseUrl: String, path: String, params: Any?, callback: ResultCallback<T>?) {
        @Suppress("UNCHECKED_CAST")
        val type = TypeToken.getParameterized(Response::class.java, T::class.java) as TypeToken<Response<T>>
        postForm(baseUrl, path, params, type, callback)
    }

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <T> postForm(baseUrl: String, path: String, params: Any?, type: TypeToken<Response<T>>, callback: ResultCallback<T>?) =
        postParsed(baseUrl, path, params, type as TypeToken<Response<*>>, PostCallback(null, callback as ResponseHandler<Any?>?, null) as ResponseHandler<Any?>)

    /** POSTs [params] as a form to [path] of [baseUrl] and hands the reply, parsed as [type], to [handler] through PostListener. */
    private fun postParsed(baseUrl: String, path: String, params: Any?, type: TypeToken<Response<*>>, handler: ResponseHandler<Any?>) {
        val url = convertBaseUrl(baseUrl, path) + path
        printParam(url, params)
        AndroidNetworking.post(url)
            .addHeaders(headersMap)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, PostListener(handler))
    }

    /** POSTs a service call log ([json], an UploadServiceRequestBody) to the app's server. */
    @JvmStatic
    fun postRequest(json: String) {
        val url = convertBaseUrl(Api.BASE_URL, UploadBaiduServiceCallLog.URL) + UploadBaiduServiceCallLog.URL
        printParam(url, json)
        AndroidNetworking.post(url)
            .addHeaders(headersMap)
            .addApplicationJsonBody(json)
            .setTag(url)
            .setPriority(Priority.LOW)
            .build()
            .getAsParsed(TypeToken.get(Response::class.java), object : ParsedRequestListener<Response<*>> {
                override fun onResponse(response: Response<*>?) {
                    AppLogger.d("request $url -> $response")
                }

                override fun onError(anError: ANError?) {
                    AppLogger.d("request $url error ${errorCode(anError)}")
                }
            })
    }

    /**
     * POSTs [params] as a form to [path] of the app's server and hands the whole reply (of [type]) to
     * [handler], a request's own reply handler (e.g. GetDeviceInfoResponseHandler), through PostListener.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> post(path: String, params: Map<String, *>, type: TypeToken<Response<T>>, handler: ResultCallback<Response<T>>) =
        postParsed(Api.BASE_URL, path, params, type as TypeToken<Response<*>>, handler as ResponseHandler<Any?>)

    /**
     * POSTs [json] to [method] of the app's server and hands each line of the streamed reply to
     * [callback] as it comes (a leading "data:" taken off), on the main thread.
     */
    @JvmStatic
    fun postStreamRequest(method: String, json: String, callback: ResultCallback<String>?) {
        val url = convertBaseUrl(Api.BASE_URL, method) + method
        printParam(url, json)
        val request = AndroidNetworking.post(url)
            .addHeaders(headersMap)
            .addApplicationJsonBody(json)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
        ThreadUtils.getIoPool().execute {
            val result = request.executeForOkHttpResponse()
            val error = result.error
            if (error != null) {
                result.okHttpResponse?.body?.close()
                onMain { callback?.handleError(errorCode(error)) }
                return@execute
            }
            try {
                result.okHttpResponse?.body?.charStream()?.buffered()?.useLines { lines ->
                    lines.map { it.removePrefix("data:").trim() }.filter { it.isNotEmpty() }
                        .forEach { line -> onMain { callback?.handleResponse(line) } }
                }
            } catch (e: IOException) {
                onMain { callback?.handleError(e.message ?: e.toString()) }
            } finally {
                result.okHttpResponse?.close()
            }
        }
    }

    /** What a download tells its caller. */
    interface DownloadCallback {
        fun onProgress(progress: Int)
        fun onSuccess(path: String)
        fun onFailure(t: Throwable)
    }

    /**
     * Downloads [url] into [dir]/[fileName]: progress (percent, when the size is known) and then
     * the file's path, or an error text, reach [callback] on the main thread.
     */
    @JvmStatic
    fun download(url: String?, dir: String?, fileName: String, callback: HttpCallback<String>?) {
        download(url, dir, fileName, { percent -> (callback as? HttpProgressCallback<String>)?.handleProgress(percent) },
            { path -> callback?.handleResponse(path) }, { e -> callback?.handleError(e.message ?: e.toString()) })
    }

    @JvmStatic
    fun download(url: String?, dir: String?, fileName: String, callback: DownloadCallback) {
        download(url, dir, fileName, callback::onProgress, callback::onSuccess, callback::onFailure)
    }

    private fun download(
        url: String?, dir: String?, fileName: String,
        onProgress: (Int) -> Unit, onSuccess: (String) -> Unit, onFailure: (Throwable) -> Unit,
    ) {
        if (url.isNullOrEmpty() || dir.isNullOrEmpty()) {
            onMain { onFailure(IOException("nothing to download: $url -> $dir/$fileName")) }
            return
        }
        val request = AndroidNetworking.get(url).setTag(url).setPriority(Priority.HIGH).build()
        ThreadUtils.getIoPool().execute {
            val result = request.executeForOkHttpResponse()
            val error = result.error
            val body = result.okHttpResponse?.body
            if (error != null || body == null) {
                body?.close()
                onMain { onFailure(error ?: IOException("empty reply from $url")) }
                return@execute
            }
            val file = File(dir, fileName)
            val part = File(dir, "$fileName.part")
            try {
                file.parentFile?.mkdirs()
                val total = body.contentLength()
                var done = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    onMain { onProgress(percent) }
                                }
                            }
                        }
                    }
                }
                if (file.exists()) file.delete()
                if (!part.renameTo(file)) throw IOException("cannot write $file")
                onMain { onSuccess(file.absolutePath) }
            } catch (e: IOException) {
                part.delete()
                onMain { onFailure(e) }
            } finally {
                result.okHttpResponse?.close()
            }
        }
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
