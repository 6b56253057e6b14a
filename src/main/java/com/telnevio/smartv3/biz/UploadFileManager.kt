package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import java.io.File

/**
 * The log bundles the user sends to the app's server (About): at most one every
 * [UPLOAD_INTERVAL_MINUTES] minutes, kept there under [remoteRoot].
 */
object UploadFileManager {

    const val UPLOAD_INTERVAL_MINUTES = 30

    /** The server's folder of the uploaded logs. */
    fun remoteRoot(): String = "log"

    /** The last upload (UPLOADED_LOG_TIME) was long enough ago. */
    fun isUploadAllowed(): Boolean =
        System.currentTimeMillis() - SpStore.getUserSp().getLong("UPLOADED_LOG_TIME", 0L) >= UPLOAD_INTERVAL_MINUTES * 60_000L

    /** Sends [file] for [userId]; the callback gets the file's path on the server. */
    fun uploadLogFile(userId: String, file: File, callback: ResultCallback<String>) {
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/file/uploadLog") + "/file/uploadLog"
        AndroidNetworking.post(url)
            .addHeaders(NetWorkUtils.headersMap)
            .addQueryParameter(Api.IDENTITY, userId)
            .addQueryParameter(Api.NAME, "${remoteRoot()}/${file.name}")
            .addByteBody(file.readBytes())
            .setContentType("application/zip")
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(Response::class.java, String::class.java),
                object : ParsedRequestListener<Response<String>> {
                    override fun onResponse(response: Response<String>?) {
                        NetWorkUtils.responseWhenCheck(null, response ?: Response<String>().apply { code = NetWorkUtils.NO_RESPONSE }, callback)
                    }

                    override fun onError(anError: ANError?) {
                        callback.handleError(NetWorkUtils.errorCode(anError))
                    }
                })
    }
}
