/*
 * Wraps the app's backend calls for translation, translation orders, text to speech and
 * third-party wearable devices, and turns each outcome into a NetResult Success or Error. Two
 * request styles appear. Retrofit suspend calls run inside cold flows or withContext and share one
 * mapping from response flags and exceptions to error messages. AndroidNetworking POSTs are turned
 * into suspend functions with suspendCoroutine: the parsed listener feeds an inner ResultCallback,
 * NetWorkUtils checks the result and hands it to an outer callback, and that callback resumes the
 * continuation. Calls that need the user read AppUser JSON from SpStore and end early when its
 * identity is empty.
 */
package com.telnevio.smartv3.util

import android.net.http.HttpException
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.HttpErrors
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.RetrofitProvider
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.dto.ThirdPartyDeviceInfo
import com.telnevio.smartv3.model.AITranslatorText
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.net.NetResult
import com.telnevio.smartv3.util.websocket.data.TranslateOrderEntity
import com.telnevio.smartv3.util.websocket.data.TranslationTime
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state of its own; every function reads what it needs (stored user, headers, device
 * info) at call time.
 */
object NetUtil {


    //支持的穿戴设备列表
    fun getSupportedThirdDevice() = flow {
        // The catch clauses are tried top to bottom, so HttpException and IOException must stay
        // ahead of the general Exception clause or their specific messages would never be
        // produced.
        val result= try {
            val response = RetrofitProvider.instance.api.getSupportedThirdDevice()
            if (response.isSuccess) {
                NetResult.Success(response.data)
            } else {
                // A failed response with an empty mesg becomes Error("Business Error"); a
                // non-empty mesg such as "device not found" is passed through unchanged.
                NetResult.Error(response.mesg.ifEmpty { "Business Error" })
            }
        } catch (e: HttpException) {
            NetResult.Error("Http ${HttpErrors.describe(e)}")
        } catch (e: IOException) {
            NetResult.Error("Network Error")
        } catch (e: Exception) {
            // An exception without a message yields "Unknown Error" rather than a null message.
            NetResult.Error(e.message ?: "Unknown Error")
        }
        // The flow is cold, so each collector triggers a fresh request, and the result is logged
        // before it is emitted.
        AppLogger.log("SupportedThirdDevice:$result")
        emit(result)
    }.flowOn(CoroutineDispatchers.unconfinedDispatcher)


    /**
     * With no logged-in identity, this emits a single Error and completes without touching the
     * network.
     */
    fun getMockTranslationTime() = flow {
        // The elvis fallback covers a null result from Gson, so the identity check below always
        // has an AppUser to read.
        val user =
            Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
                ?: AppUser()
        if (user.identity.isEmpty()) {
            emit(NetResult.Error("User is not login"))
            return@flow
        }
        // Uses the same exception-to-message mapping as getSupportedThirdDevice, typed explicitly
        // as NetResult<TranslationTime>.
        val result: NetResult<TranslationTime> = try {
            val response = RetrofitProvider.instance.api.getTranslationTime(user.identity)
            if (response.isSuccess) {
                NetResult.Success(response.data)
            } else {
                NetResult.Error(response.mesg.ifEmpty { "Business Error" })
            }
        } catch (e: HttpException) {
            NetResult.Error("Http ${HttpErrors.describe(e)}")
        } catch (e: IOException) {
            NetResult.Error("Network Error")
        } catch (e: Exception) {
            NetResult.Error(e.message ?: "Unknown Error")
        }
        // Unlike getSupportedThirdDevice, the result is logged after emit rather than before.
        emit(result)
        AppLogger.log("TranslationTime Result :$result")
    }.flowOn(CoroutineDispatchers.unconfinedDispatcher)

    /**
     * Unlike the flow functions, exceptions from the API call or the file write are not wrapped in
     * NetResult; they reach the caller directly.
     */
    suspend fun text2Audio(text: String, model: String): String {
        return withContext(CoroutineDispatchers.unconfinedDispatcher) {
            // The current time in milliseconds is part of the name, so each call writes a new
            // ai_tts_<millis>.mp3 in the directory from DialFileHelper.
            val file = File(DialFileHelper.getDir(SdkBootstrap.instance), "ai_tts_" + System.currentTimeMillis() + ".mp3")
            val body = RetrofitProvider.instance.api.textToAudio(model, text)
            // The whole response body is read into memory, and use closes the stream. A false
            // return from the write becomes an IOException, so a path is returned only after the
            // write reports success.
            if (!FileIOUtils.writeFileFromBytesByStream(file, body.byteStream().use { it.readBytes() })) throw IOException("Failed to write audio file")
            file.path
        }
    }


    /**
     * 获取翻译订单列表
     *
     * @param pageNum 页码
     * @param pageSize 页面大小
     * @return 结果
     */
    suspend fun getTransOrderList(pageNum: Int, pageSize: Int): NetResult<TranslateOrderEntity> {
        // The continuation is resumed exactly once on every path: the early return for a missing
        // user, or one call from the outer callback.
        return suspendCoroutine { continuation ->
            val user =
                Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
                    ?: AppUser()
            if (user.identity.isEmpty()) {
                // The missing-login message comes from the user_no_login string resource, not from
                // the server.
                continuation.resume(NetResult.Error(R.string.user_no_login.getStringRes()));
                return@suspendCoroutine
            }

            // Every body value is sent as a string, so pageNum 2 and pageSize 20 go out as "2" and
            // "20", and orderType is always "Translate".
            val data = hashMapOf(
                "identity" to user.identity,
                "pageNum" to "$pageNum",
                "pageSize" to "$pageSize",
                "orderType" to "Translate"
            );

            // This outer callback resumes with Success even when the entity is null; only
            // handleError produces an Error.
            val callback = object : ResultCallback<TranslateOrderEntity> {
                override fun handleResponse(aiTranslatorText: TranslateOrderEntity?) {
                    AppLogger.log("TransOrderList:$aiTranslatorText")
                    continuation.resume(NetResult.Success(aiTranslatorText));
                }

                override fun handleError(error: String) {
                    AppLogger.log("TransOrderList:$error")
                    continuation.resume(NetResult.Error(error));
                }

            }
            val pc: LoadPopup? = NetWorkUtils.loadPopup(null, null)
            // The request URL is the converted base with /order/select appended, and printParam
            // logs that same URL with the body map.
            val httpUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/order/select");
            NetWorkUtils.printParam("$httpUrl/order/select", data)
            val url = "$httpUrl/order/select"
            // This inner callback gets raw results. Errors go to errorData together with the outer
            // callback and pc, and responses go to responseWhenCheck.
            val responseCallback = object : ResultCallback<com.telnevio.androidnetworklib.model.Response<TranslateOrderEntity>> {
                override fun handleError(error: String) {
                    NetWorkUtils.errorData(error, callback, pc)
                }

                override fun handleResponse(response: com.telnevio.androidnetworklib.model.Response<TranslateOrderEntity>?) {
                    LogUtils.d("responseData$response")
                    NetWorkUtils.responseWhenCheck(
                        null,
                        response ?: com.telnevio.androidnetworklib.model.Response<TranslateOrderEntity>().apply {
                            code = -1000
                        },
                        callback
                    )
                    // pc is dismissed here only after responseWhenCheck has handled the response;
                    // on the error path it is handed to errorData instead.
                    pc?.dismiss()
                }
            }
            // The request is a form-encoded POST tagged with its URL. The TypeToken is built at
            // runtime from Response and the entity class because the generic argument would
            // otherwise be erased.
            AndroidNetworking.post(url)
                .addBodyParameter(data)
                .setTag(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsParsed(
                    TypeToken.getParameterized(Response::class.java, TranslateOrderEntity::class.java)
                            as TypeToken<Response<TranslateOrderEntity>>,
                    object : ParsedRequestListener<Response<TranslateOrderEntity>> {
                        override fun onResponse(response: Response<TranslateOrderEntity>) {
                            responseCallback.handleResponse(response)
                        }

                        override fun onError(anError: ANError?) {
                            LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                            // prefer the code from the parsed error body, else the transport error code
                            val code = if (anError != null) {
                                val errorAsObject = anError.getErrorAsObject(Response::class.java)
                                if (errorAsObject != null) errorAsObject.code else anError.errorCode
                            } else {
                                null
                            }
                            // The code is turned into a string: a body code of 401 becomes "401",
                            // and a null anError gives the string "null".
                            responseCallback.handleError(code.toString())
                        }
                    })
        }

    }

    /**
     * 翻译文本
     *
     * @return 结果
     */
    suspend fun getTransText(textForm: String, originalLanguage: String, translationLanguage: String): NetResult<AITranslatorText> {
        // Sends the text together with both languages and a fixed source value, plus the headers
        // from getHeadersMap. No stored user is checked here.
        return suspendCoroutine { continuation ->
            val data = hashMapOf(
                "textForm" to textForm,
                "translationLanguage" to translationLanguage,
                "originalLanguage" to originalLanguage,
                "source" to "microsoft"
            );
            val callback = object : ResultCallback<AITranslatorText> {
                override fun handleResponse(aiTranslatorText: AITranslatorText?) {
                    // A null result or one with empty text becomes the failed_in_translation
                    // error, so a Success here always carries non-empty text.
                    if (aiTranslatorText == null || aiTranslatorText.text.isEmpty()) {
                        continuation.resume(NetResult.Error(R.string.failed_in_translation.getStringRes()));
                        return
                    }
                    continuation.resume(NetResult.Success(aiTranslatorText));
                }

                override fun handleError(error: String) {
                    continuation.resume(NetResult.Error(error));
                }

            }
            val head = NetWorkUtils.getHeadersMap()
            val pc: LoadPopup? = NetWorkUtils.loadPopup(null, null)
            val httpUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/translator/translatorText");
            // The merged map is used only for logging. If a key appears in both maps, the value
            // from head is the one shown.
            NetWorkUtils.printParam("$httpUrl/translator/translatorText", data + head)
            val url = "$httpUrl/translator/translatorText"
            val responseCallback = object : ResultCallback<com.telnevio.androidnetworklib.model.Response<AITranslatorText>> {
                override fun handleError(error: String) {
                    NetWorkUtils.errorData(error, callback, pc)
                }

                override fun handleResponse(response: com.telnevio.androidnetworklib.model.Response<AITranslatorText>?) {
                    LogUtils.d("responseData$response")
                    // As in getTransOrderList, a null response becomes an empty Response with code
                    // -1000 before it is checked.
                    NetWorkUtils.responseWhenCheck(null, response ?: com.telnevio.androidnetworklib.model.Response<AITranslatorText>().apply {
                        code = -1000
                    }, callback)
                    pc?.dismiss()
                }
            }
            // Headers and body parameters are attached separately; head is not part of the form
            // body.
            AndroidNetworking.post(url)
                .addHeaders(head)
                .addBodyParameter(data)
                .setTag(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsParsed(
                    TypeToken.getParameterized(Response::class.java, AITranslatorText::class.java)
                            as TypeToken<Response<AITranslatorText>>,
                    object : ParsedRequestListener<Response<AITranslatorText>> {
                        override fun onResponse(response: Response<AITranslatorText>) {
                            responseCallback.handleResponse(response)
                        }

                        // Same error-code selection as in getTransOrderList, with the stack trace
                        // and the localized message logged as well.
                        override fun onError(anError: ANError?) {
                            anError?.printStackTrace()
                            LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}, exception:${anError?.localizedMessage}")
                            // prefer the code from the parsed error body, else the transport error code
                            val code = if (anError != null) {
                                val errorAsObject = anError.getErrorAsObject(Response::class.java)
                                if (errorAsObject != null) errorAsObject.code else anError.errorCode
                            } else {
                                null
                            }
                            // A null anError again produces the string "null" as the error passed
                            // on.
                            responseCallback.handleError(code.toString())
                        }
                    })
        }

    }



    /**
     * Same request-and-mapping pattern as getSupportedThirdDevice, sending text as the single
     * argument and emitting without logging.
     */
    fun activeThirdDevice(text: String) = flow {
        val result= try {
            val response = RetrofitProvider.instance.api.activeThirdDevice(text)
            if (response.isSuccess) {
                NetResult.Success(response.data)
            } else {
                NetResult.Error(response.mesg.ifEmpty { "Business Error" })
            }
        } catch (e: HttpException) {
            NetResult.Error("Http ${HttpErrors.describe(e)}")
        } catch (e: IOException) {
            NetResult.Error("Network Error")
        } catch (e: Exception) {
            NetResult.Error(e.message ?: "Unknown Error")
        }
        emit(result)
    }.flowOn(CoroutineDispatchers.unconfinedDispatcher)

    /**
     * Returns nothing. The result shows up either as a long toast with the error message or as an
     * in-place update of the device info object.
     */
    suspend fun getThirdDeviceInfo() {
        withContext(CoroutineDispatchers.unconfinedDispatcher) {
            try {
                val fakeBleInfo = ThirdPartyDeviceInfo.getFakeBleInfo()
                // Colons are removed from the MAC, so "AA:BB:CC" becomes "AABBCC". When no device
                // info exists, an empty string is still sent.
                val macId = fakeBleInfo?.macValue?.replace(":", "") ?: ""
                val result = try {
                    val response = RetrofitProvider.instance.api.getThirdDeviceInfo(macId)
                    if (response.isSuccess) {
                        NetResult.Success(response.data)
                    } else {
                        NetResult.Error(response.mesg.ifEmpty { "Business Error" })
                    }
                } catch (e: HttpException) {
                    NetResult.Error("Http ${HttpErrors.describe(e)}")
                } catch (e: IOException) {
                    NetResult.Error("Network Error")
                } catch (e: Exception) {
                    NetResult.Error(e.message ?: "Unknown Error")
                }
                 when (result) {
                    is NetResult.Error -> ToastUtils.showLong(result.message)
                    is NetResult.Success -> {
                        // The update is skipped when getFakeBleInfo returned null, even though the
                        // request succeeded.
                        fakeBleInfo?.updateFrom(result.data)
                        AppLogger.log("ThirdDeviceInfo:$fakeBleInfo ${result.data}")
                    }
                }
            } catch (e: Exception) {
                // The outer catch also covers getFakeBleInfo, the toast and the update. It prints
                // the trace and the function returns normally.
                e.printStackTrace()
            }

        }
    }

}
