/*
 * Connects one device to two backends. The app's own server (Api.BASE_URL) supplies the device's
 * SN data and the account's authorization state. The HykyAPI server issues tokens and accepts
 * bind/unbind and device reports. Each public method turns a callback-based AndroidNetworking
 * request into a suspend call through suspendCoroutine, and failures come back as false, null or a
 * cached value rather than as exceptions. HykyManager.instance.token is the shared state:
 * refreshToken replaces it when expired, and the HykyAPI calls read it for their Authorization
 * header. For that reason bindDeviceToHyky and uploadDeviceInfoToHyky run refreshToken before
 * sending.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import android.util.Log
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.JobFactory
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import kotlinx.coroutines.launch
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.GetAuthStatusHYKY
import com.telnevio.smartv3.network.GetSNCodeHYKY
import com.telnevio.smartv3.network.NetWorkUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Needed because every TypeToken.getParameterized result is cast to a concrete generic TypeToken,
 * and refreshToken casts response.result, which the compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
class HykyModel {
    private val TAG = "HykyModel"
    /**
     * Runs on the IO dispatcher and is only used by uploadDeviceInfoToHyky, so the upload can
     * outlive the suspended caller that already got its SN result.
     */
    val scope = CoroutineScope(CoroutineDispatchers.ioDispatcher + JobFactory.createJob())

    /**
     * Suspends until responseHandler resumes the continuation, since it is the only object here
     * that does. The result is the SN response when device info exists, and null for missing data
     * or any error.
     */
    suspend fun getSnInfo(mac: String) = suspendCoroutine<GetSNCodeHYKY.Response?> { continuation ->
        val params = hashMapOf("mac" to mac)
        val responseHandler = object : ResponseHandler<GetSNCodeHYKY.Response> {
            override fun handleResponse(responseData: GetSNCodeHYKY.Response?) {
                AppLogger.log("$TAG getSnInfo handleResponse ->  $responseData")
                // 判断是否存在设备信息
                if (responseData != null && responseData.deviceInfoExists()) {
                    continuation.resume(responseData)
                } else {
                    continuation.resume(null)
                }
            }

            override fun handleError(errorStr: String) {
                AppLogger.log("$TAG getSnInfo handleError ->  $errorStr")
                continuation.resume(null)
            }
        }
        // The popup may be null (both arguments are null here), hence the safe-call dismiss below;
        // on errors it is handed to NetWorkUtils.errorData instead.
        val progressPopup = NetWorkUtils.loadPopup(null, null)
        // The URL is built from convertBaseUrl's result plus the path, and the same string is both
        // logged and used as the request tag.
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/kangyang/get/3code")
        NetWorkUtils.printParam(baseUrl + "/kangyang/get/3code", params)
        val url = baseUrl + "/kangyang/get/3code"
        val requestHandler = object : ResponseHandler<Response<GetSNCodeHYKY.Response>> {
            override fun handleResponse(responseData: Response<GetSNCodeHYKY.Response>?) {
                LogUtils.d("responseData$responseData")
                // A null body is replaced by an empty Response with code NO_RESPONSE, so
                // responseWhenCheck always receives an object and can route it to responseHandler.
                val response = responseData ?: Response<GetSNCodeHYKY.Response>().also { it.code = NetWorkUtils.NO_RESPONSE }
                NetWorkUtils.responseWhenCheck(null, response, responseHandler)
                progressPopup?.dismiss()
            }

            override fun handleError(errorStr: String) {
                NetWorkUtils.errorData(errorStr, responseHandler, progressPopup)
            }
        }
        AndroidNetworking.get(url)
            .addQueryParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(
                    Response::class.java,
                    GetSNCodeHYKY.Response::class.java
                ) as TypeToken<Response<GetSNCodeHYKY.Response>>,
                object : ParsedRequestListener<Response<GetSNCodeHYKY.Response>> {
                    override fun onResponse(response: Response<GetSNCodeHYKY.Response>) {
                        requestHandler.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}")
                        // Prefers the server's own code when the error body parses as a Response;
                        // otherwise it falls back to ANError.errorCode. If anError is null, the
                        // handler receives the string "null".
                        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
                        requestHandler.handleError(errorCode.toString())
                    }
                })
    }

    // 绑定设备
    suspend fun bindDevice(
        isBind: Boolean,
        userId: String,
        mac: String,
        deviceName: String,
        token: String
    ) = suspendCoroutine<Boolean> { continuation ->
        val deviceID = HykyUtils.getDeviceID(mac)
        if (deviceID == null) {
            continuation.resume(false)
            return@suspendCoroutine
        }
        // operateType is 1 for bind and 2 for unbind; the token argument is sent as cmei and
        // deviceName as sn.
        val bodyData = BindDeviceHYKY.BodyData(
            phone = userId,
            deviceId = deviceID,
            cmei = token,
            sn = deviceName,
            mac = mac,
            operateType = if (isBind) 1 else 2
        )
        val responseHandler = object : ResponseHandler<String> {
            override fun handleResponse(responseData: String?) {
                AppLogger.log("$TAG bindDevice handleResponse: success! isBind = $isBind")
                continuation.resume(true)
            }

            override fun handleError(errorStr: String) {
                AppLogger.log("$TAG bindDevice handleResponse: error = $errorStr")
                continuation.resume(false)
            }
        }
        val url = HykyAPI.BASE_URL_HYKY + "/ac-health-data/thirdPlatform/userDevice/general/bindState"
        // The header is "tokenType accessToken" from whatever token HykyManager holds at call
        // time, which is why callers refresh it first.
        val authorization = "${HykyManager.instance.token.tokenType} ${HykyManager.instance.token.accessToken}"
        AndroidNetworking.post(url)
            .addHeaders("Authorization", authorization)
            .addApplicationJsonBody(bodyData)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(
                    HykyResponse::class.java,
                    String::class.java
                ) as TypeToken<HykyResponse<String>>,
                object : ParsedRequestListener<HykyResponse<String>> {
                    override fun onResponse(response: HykyResponse<String>) {
                        // Only code 200 counts as success, and response.data is ignored by the
                        // handler. Any other code becomes an error such as "500 message" and
                        // resolves to false.
                        if (response.code == 200) {
                            responseHandler.handleResponse(response.data)
                        } else {
                            responseHandler.handleError("${response.code} ${response.message}")
                        }
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
                        responseHandler.handleError(errorCode.toString())
                    }
                })
    }

    // 绑定设备
    suspend fun bindDeviceToHyky(
        isBind: Boolean, userId: String, mac: String, deviceName: String, token: String
    ): Boolean {
        AppLogger.log("$TAG bindDevice : $isBind ${DeviceCapabilities.isSupported()}")
        // 调用 绑定设备接口
        if (DeviceCapabilities.isSupported()) {
            if (mac.isEmpty() || userId.isEmpty() || deviceName.isEmpty() || token.isEmpty()) {
                return false
            }
            // 检查token 过期时间
            return if (refreshToken()) {
                bindDevice(isBind, userId, mac, deviceName, token)
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Returns the getSnInfo result as soon as it arrives. The HykyAPI upload then continues inside
     * scope, and its outcome is only logged, never returned.
     */
    suspend fun uploadDeviceInfoToHyky(mac: String) =
        suspendCoroutine<GetSNCodeHYKY.Response?> { continuation ->
            scope.launch {
                // 调用 上传设备接口
                val snResp = getSnInfo(mac)
                // Resuming before the upload lets the caller proceed with the SN data. A null or
                // empty SN response ends the coroutine right after, with nothing uploaded.
                continuation.resume(snResp)
                if (snResp == null || !snResp.deviceInfoExists()) {
                    return@launch
                }
                // The device ID used here comes from the no-argument getDeviceID, unlike
                // bindDevice, which derives it from the passed mac. A null ID silently skips the
                // upload.
                val deviceID = HykyUtils.getDeviceID() ?: return@launch
                if (refreshToken()) {
                    // 上传设备信息
                    val macAddr = HykyUtils.getDeviceMac(false)
                    // cmei and sn come from the server's SN response, while mac is read locally
                    // from HykyUtils.getDeviceMac(false) rather than from the mac parameter.
                    val bodyData = UploadDeviceHYKY.BodyData(
                        deviceId = deviceID,
                        cmei = snResp.cmei,
                        sn = snResp.sn,
                        mac = macAddr
                    )
                    // Both callbacks only log, because the continuation has already been resumed
                    // above.
                    val responseHandler = object : ResponseHandler<String> {
                        override fun handleResponse(responseData: String?) {
                            AppLogger.log("$TAG uploadDeviceInfoToHyky handleResponse: success!")
                        }

                        override fun handleError(errorStr: String) {
                            AppLogger.log("$TAG uploadDeviceInfoToHyky handleResponse: error = $errorStr")
                        }
                    }
                    val url = HykyAPI.BASE_URL_HYKY +
                        "/ac-health-data/thirdPlatform/userDevice/general/dataReport/deviceSn"
                    val authorization =
                        "${HykyManager.instance.token.tokenType} ${HykyManager.instance.token.accessToken}"
                    AndroidNetworking.post(url)
                        .addHeaders("Authorization", authorization)
                        .addApplicationJsonBody(bodyData)
                        .setTag(url)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsParsed(
                            TypeToken.getParameterized(
                                HykyResponse::class.java,
                                String::class.java
                            ) as TypeToken<HykyResponse<String>>,
                            object : ParsedRequestListener<HykyResponse<String>> {
                                override fun onResponse(response: HykyResponse<String>) {
                                    if (response.code == 200) {
                                        responseHandler.handleResponse(response.data)
                                    } else {
                                        responseHandler.handleError("${response.code} ${response.message}")
                                    }
                                }

                                override fun onError(anError: ANError?) {
                                    LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                                    val errorAsObject = anError?.getErrorAsObject(Response::class.java)
                                    val errorCode =
                                        if (errorAsObject != null) errorAsObject.code else anError?.errorCode
                                    responseHandler.handleError(errorCode.toString())
                                }
                            })
                } else {
                    return@launch
                }
            }
        }

    /**
     * 刷新token
     */
    suspend fun refreshToken() = suspendCoroutine<Boolean> { continuation ->
        if (!DeviceCapabilities.isSupported()) {
            AppLogger.log("$TAG refreshToken : return")
            continuation.resume(false)
        } else if (!HykyManager.instance.token.isExpired()) {
            AppLogger.log("$TAG refreshToken : token未过期 return")
            continuation.resume(true)
        } else {
            Log.d(TAG, "refreshToken")
            var newToken: HykyResponse<GetTokenHYKY.HykyTokenData>? = null
            try {
                // executeForParsed runs the request synchronously on the thread that entered
                // suspendCoroutine, so the continuation is resumed before this block returns.
                val response = AndroidNetworking.post(HykyAPI.BASE_URL_HYKY + "/ac-health-user/oauth/token")
                    .setTag("HykyManager getToken")
                    .setPriority(Priority.HIGH)
                    .build()
                    .executeForParsed(
                        TypeToken.getParameterized(
                            HykyResponse::class.java,
                            GetTokenHYKY.HykyTokenData::class.java
                        )
                    )
                AppLogger.log("$TAG refreshToken : response = $response")
                // A failed response or any thrown exception leaves newToken null, which leads to
                // the false branch below.
                if (response.isSuccess) {
                    newToken = response.result as HykyResponse<GetTokenHYKY.HykyTokenData>
                }
            } catch (e: Exception) {
                Log.e(TAG, "refreshToken failed", e)
            }
            AppLogger.log("$TAG refreshToken : newToken = $newToken")
            val tokenData = newToken?.data
            if (tokenData != null) {
                // The new token is set in memory for the Authorization headers and saved as JSON
                // under the token class's name in userSp.
                HykyManager.instance.token = tokenData
                SpStore.userSp.put(GetTokenHYKY.HykyTokenData::class.java.name, Gson().toJson(tokenData))
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        }
    }

    /**
     * 判断是否授权
     */
    suspend fun checkAuthStatus(phone: String) = suspendCoroutine<Boolean> { continuation ->
        val params = hashMapOf("projectId" to "2", "phone" to phone)
        val responseHandler = object : ResponseHandler<GetAuthStatusHYKY.ResStatus> {
            override fun handleResponse(responseData: GetAuthStatusHYKY.ResStatus?) {
                AppLogger.log("$TAG handleResponse ->  $responseData")
                // A fresh answer overwrites the cached HYKY_AUTH_STATE flag. A null payload or a
                // request error returns the last cached flag instead, defaulting to false when
                // nothing was ever stored.
                if (responseData != null) {
                    SpStore.userSp.put("HYKY_AUTH_STATE", responseData.isAuth())
                    continuation.resume(responseData.isAuth())
                } else {
                    continuation.resume(SpStore.userSp.getBoolean("HYKY_AUTH_STATE", false))
                }
            }

            override fun handleError(errorStr: String) {
                AppLogger.log("$TAG handleError ->  $errorStr")
                continuation.resume(SpStore.userSp.getBoolean("HYKY_AUTH_STATE", false))
            }
        }
        val progressPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/kangyang/auth/get")
        NetWorkUtils.printParam(baseUrl + "/kangyang/auth/get", params)
        val url = baseUrl + "/kangyang/auth/get"
        val requestHandler = object : ResponseHandler<Response<GetAuthStatusHYKY.ResStatus>> {
            override fun handleResponse(responseData: Response<GetAuthStatusHYKY.ResStatus>?) {
                LogUtils.d("responseData$responseData")
                val response = responseData ?: Response<GetAuthStatusHYKY.ResStatus>().also { it.code = NetWorkUtils.NO_RESPONSE }
                NetWorkUtils.responseWhenCheck(null, response, responseHandler)
                progressPopup?.dismiss()
            }

            override fun handleError(errorStr: String) {
                NetWorkUtils.errorData(errorStr, responseHandler, progressPopup)
            }
        }
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(
                    Response::class.java,
                    GetAuthStatusHYKY.ResStatus::class.java
                ) as TypeToken<Response<GetAuthStatusHYKY.ResStatus>>,
                object : ParsedRequestListener<Response<GetAuthStatusHYKY.ResStatus>> {
                    override fun onResponse(response: Response<GetAuthStatusHYKY.ResStatus>) {
                        requestHandler.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
                        val errorCode = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
                        requestHandler.handleError(errorCode.toString())
                    }
                })
    }
}
