/*
 * Talks to the offline map service in three steps that share state through SpStore.
 * loginOffLineUser gets a session and caches it in the default store. fetchOffLineAuthInfo uses
 * that session's token and userId to get an auth code, pushes it to the device over BLE and caches
 * it in the device store. generateOffLineFile reads both caches to request a map file for a
 * rectangle, and loginAndFetchAuthInfo chains login before the auth request. Each request pairs an
 * outer handler for the Response envelope with an inner handler for its payload.
 */
package com.telnevio.smartv3.util

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.RsaEncryptor
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.OffLineAuthInfo
import com.telnevio.smartv3.model.OffLineGenerateFileVo
import com.telnevio.smartv3.model.OffLineUserSession
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleOptionalMapAuthInfo

private const val generateFileUrl = "https://map.service.example/optionalMap/generateFile"
private const val loginUrl = "https://map.service.example/user/login"
/**
 * The RSA public key used to encrypt the default password in loginOffLineUser.
 */
private const val publicKey =
    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCntVNj2x3Kw/0EndhE8+zOianIG0TdPtMrAwWPRwHLdNsd02lE4KsmkZW/9Ac1uno54vydj7D6/Bb0UAKJ5LaocX6nZ66DtYVKPS2Vr45F0shSnzJTGInk68EwrdWRWmZuNccVkDfntIKCjcbw5ha1lZ9EG66hBrJEJHR0Ru2/kwIDAQAB"

/**
 * 根据错误信息提示用户，非法请求时清除已保存的登录会话
 */
private fun showMapError(errorMsg: String) {
    // A message containing 非法请求 drops the cached session, so the next loginOffLineUser call finds
    // no token and logs in again instead of reusing the old one.
    if (errorMsg.indexOf("非法请求") > -1) {
        SpStore.getDefaultSp().remove(OffLineUserSession::class.java.name)
        ToastUtils.showLong(R.string.request_error)
        return
    }
    // Checks run in order and each returns, so a message matching both markers shows only
    // request_error. For example, "code 12002" shows map_request_error, while "timeout" is shown
    // as is.
    if (errorMsg.indexOf("12002") > -1) {
        ToastUtils.showLong(R.string.map_request_error)
        return
    }
    ToastUtils.showLong(errorMsg)
}

/**
 * 请求生成离线地图文件
 */
fun generateOffLineFile(
    minLongitude: Double,
    minLatitude: Double,
    maxLongitude: Double,
    maxLatitude: Double,
    locationLon: Double,
    locationLat: Double,
    context: Activity? = null,
    rootView: View? = null,
    callBack: ((OffLineGenerateFileVo?) -> Unit)? = null
) {

    AppLogger.log("offLineGenerateFile ->")
    // The body carries the requested rectangle plus the current position, all sent unchanged.
    val map: MutableMap<String, Any> = HashMap()
    map["minLongitude"] = minLongitude
    map["minLatitude"] = minLatitude
    map["maxLongitude"] = maxLongitude
    map["maxLatitude"] = maxLatitude


    // Reads the auth info cached by fetchOffLineAuthInfo. Gson yields null when nothing is stored,
    // and the ?. on mUuid then sends an empty deviceUuid.
    val bleOptionalMapAuthInfo = Gson().fromJson(
        SpStore.getDeviceSp().getString(BleOptionalMapAuthInfo::class.java.name),
        BleOptionalMapAuthInfo::class.java
    )
    map["type"] = 1
    map["deviceUuid"] = bleOptionalMapAuthInfo?.mUuid ?: ""
    map["manufacturer"] = BleCache.mPlatform
    map["model"] = BleCache.mPrototype
    map["reservedStorage"] = 0
    map["locationLat"] = locationLat
    map["locationLon"] = locationLon

        // Falls back to a new OffLineUserSession when none is cached, so the token and userId
        // headers carry that object's default values rather than failing on null.
        val session = Gson().fromJson(
            SpStore.getDefaultSp().getString(OffLineUserSession::class.java.name),
            OffLineUserSession::class.java
        ) ?: OffLineUserSession::class.java.newInstance()

    val header: MutableMap<String, Any> = HashMap()
    header["Content-Type"] = "application/json"
    header["token"] = session.token
    header["userId"] = session.userId


    // Inner handler for the unwrapped payload. The callback gets null both for an empty result and
    // after an error, which is toasted first, so callers cannot tell those cases apart.
    val responseHandler = object : ResponseHandler<OffLineGenerateFileVo> {
        override fun handleResponse(result: OffLineGenerateFileVo?) {
            AppLogger.log("offLineGenerateFile handleResponse")
            result?.let {
                callBack?.invoke(it)
            }?:run {
                callBack?.invoke(null)
            }
        }

        override fun handleError(errorMsg: String) {
            AppLogger.log("offLineGenerateFile error = $errorMsg")
            showMapError(errorMsg)
            callBack?.invoke(null)
        }

    }

    // The loading popup is built from the optional context and rootView and is dismissed once the
    // envelope has been handled.
    val loadPopup = NetWorkUtils.loadPopup(context, rootView)
    val completeUrl = generateFileUrl
    // header + map builds a new merged map used only for logging. On a shared key the right-hand
    // map's value would win, but the two key sets here do not overlap.
    NetWorkUtils.printParam(completeUrl, header + map)
    val requestHandler = object : ResponseHandler<Response<OffLineGenerateFileVo>> {
        override fun handleResponse(result: Response<OffLineGenerateFileVo>?) {
            LogUtils.d("responseData$result")
            // A null envelope is replaced by one coded NO_RESPONSE, so responseWhenCheck always
            // receives a non-null Response along with the inner handler.
            NetWorkUtils.responseWhenCheck(context, result ?: run {
                val failedResult = Response<OffLineGenerateFileVo>()
                failedResult.code = NetWorkUtils.NO_RESPONSE
                failedResult
            }, responseHandler)
            loadPopup?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, responseHandler, loadPopup)
        }
    }
    // getParameterized builds the Response<OffLineGenerateFileVo> type at runtime. Generic
    // arguments are erased, and Gson must know the payload class to parse the data field.
    AndroidNetworking.post(completeUrl)
        .addHeaders(header)
        .addApplicationJsonBody(map)
        .setTag(completeUrl)
        .setPriority(Priority.HIGH)
        .build()
        .getAsParsed(
            TypeToken.getParameterized(
                Response::class.java, OffLineGenerateFileVo::class.java
            ) as TypeToken<Response<OffLineGenerateFileVo>>,
            object : ParsedRequestListener<Response<OffLineGenerateFileVo>> {
                override fun onResponse(response: Response<OffLineGenerateFileVo>) {
                    requestHandler.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    // The ANError's string form becomes the error message passed to errorData.
                    requestHandler.handleError(anError.toString())
                }
            })
}

/**
 * 获取离线地图授权信息，发送给设备并保存
 */
private fun fetchOffLineAuthInfo(deviceId: String, context: Activity? = null, loginSucceeded: Boolean) {
    // Runs only after a login that reported true, so no auth request goes out when login failed.
    if (!loginSucceeded) {
        return
    }

    AppLogger.log("getOffLineAuthInfo ->")
    val map: MutableMap<String, Any> = HashMap()
    map["deviceId"] = deviceId
    // type is sent as the string 0001 here, unlike the integer type in generateOffLineFile.
    map["type"] = "0001"


    val session = Gson().fromJson(
        SpStore.getDefaultSp().getString(OffLineUserSession::class.java.name),
        OffLineUserSession::class.java
    ) ?: OffLineUserSession::class.java.newInstance()

    val header: MutableMap<String, Any> = HashMap()
    header["Content-Type"] = "application/json"
    header["token"] = session.token
    header["userId"] = session.userId


    val responseHandler = object : ResponseHandler<OffLineAuthInfo> {
        override fun handleResponse(result: OffLineAuthInfo?) {
            AppLogger.log("getOffLineAuthInfo handleResponse")
            // The auth code is paired with the deviceId and sent to the device as an UPDATE of
            // OPTIONAL_MAP_AUTH_INFO. It is then cached under the class name, the key
            // generateOffLineFile reads. A null payload does nothing and leaves the old cache in
            // place.
            result?.let {
                val bleOptionalMapAuthInfo = BleOptionalMapAuthInfo(deviceId, it.authCode)
                BleConnector.sendObject(
                    BleKey.OPTIONAL_MAP_AUTH_INFO,
                    BleKeyFlag.UPDATE,
                    bleOptionalMapAuthInfo
                )
                SpStore.getDeviceSp().put(
                    BleOptionalMapAuthInfo::class.java.name, Gson().toJson(bleOptionalMapAuthInfo)
                )
            }
        }

        // No callback exists here, so errors only produce a toast and a log line.
        override fun handleError(errorMsg: String) {
            showMapError(errorMsg)
            AppLogger.log("getOffLineAuthInfo error = $errorMsg")
        }

    }

    val loadPopup = NetWorkUtils.loadPopup(context, null)
    val completeUrl = "https://map.service.example/auth/getAuthInfo"
    NetWorkUtils.printParam(completeUrl, header + map)
    val requestHandler = object : ResponseHandler<Response<OffLineAuthInfo>> {
        override fun handleResponse(result: Response<OffLineAuthInfo>?) {
            LogUtils.d("responseData$result")
            NetWorkUtils.responseWhenCheck(context, result ?: run {
                    val failedResult = Response<OffLineAuthInfo>()
                    failedResult.code = NetWorkUtils.NO_RESPONSE
                    failedResult
                }, responseHandler)
            loadPopup?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, responseHandler, loadPopup)
        }
    }
    // Unlike the other two requests, the map is sent with addBodyParameter as form fields rather
    // than a JSON body.
    AndroidNetworking.post(completeUrl)
        .addHeaders(header)
        .addBodyParameter(map)
        .setTag(completeUrl)
        .setPriority(Priority.HIGH)
        .build()
        .getAsParsed(
            TypeToken.getParameterized(
                Response::class.java, OffLineAuthInfo::class.java
            ) as TypeToken<Response<OffLineAuthInfo>>,
            object : ParsedRequestListener<Response<OffLineAuthInfo>> {
                override fun onResponse(response: Response<OffLineAuthInfo>) {
                    requestHandler.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    anError?.printStackTrace()
                    LogUtils.d(
                        "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}" +
                            ", errorDetail:${anError?.errorDetail}, exception:${anError?.localizedMessage}"
                    )
                    // 优先使用服务器返回的错误码，否则使用网络错误码
                    val errorResponse = anError?.getErrorAsObject(Response::class.java)
                    // If the error body parses to a Response, its code is used; for example, a
                    // body with code 401 yields "401". Otherwise the ANError's own errorCode is
                    // used, and a null ANError gives the string "null".
                    val errorCode = if (errorResponse != null) errorResponse.code else anError?.errorCode
                    requestHandler.handleError(errorCode.toString())
                }
            })
}

/**
 * @param uuid 设备uuid
 * @param activity 上下文 用于显示加载平级
 *
 */
fun loginAndFetchAuthInfo(uuid: String, activity: Activity? = null) {
    // The login's Boolean result is passed straight through as loginSucceeded.
    loginOffLineUser{
        fetchOffLineAuthInfo(uuid, activity, it)
    }
}

/**
 *
 * 向服务器获取凭证，并保存起来
 */
fun loginOffLineUser(
    phone: String = "10000000000",
    pwd: String = RsaEncryptor.encryptRsa("PASSWORD_PLACEHOLDER", publicKey),
    function: ((Boolean) -> Unit)? = null
) {


    val session = Gson().fromJson(
        SpStore.getDefaultSp().getString(OffLineUserSession::class.java.name),
        OffLineUserSession::class.java
    ) ?: OffLineUserSession::class.java.newInstance()
    // A cached non-empty token skips the request: the callback gets true at once, synchronously,
    // and phone and pwd go unused.
    if (session.token.isNotEmpty()) {
        function?.invoke(true)
        return
    }

    AppLogger.log("offLineUserLogin ->")
    val map: MutableMap<String, Any> = HashMap()
    // pwd is sent as given, so callers pass it already encrypted, as the default does.
    map["pwd"] = pwd
    map["phone"] = phone
    val header: MutableMap<String, Any> = HashMap()
    // No token headers are sent here, because login is what produces them.
    header["Content-Type"] = "application/json"

    val responseHandler = object : ResponseHandler<OffLineUserSession> {
        override fun handleResponse(result: OffLineUserSession?) {
            AppLogger.log("offLineUserLogin handleResponse result: $result")
            // Only a non-null session is stored and reported as success. A null payload reports
            // false without touching the cache.
            result?.let {
                SpStore.getDefaultSp().put(
                    OffLineUserSession::class.java.name, Gson().toJson(result)
                )
                function?.invoke(true)
            } ?: run {
                function?.invoke(false)
            }
            // Reads the store back after the write to log what later calls will load. After a null
            // payload this logs the previous session or a new instance.
            AppLogger.log(
                "offLineUserLogin Preference Result:" + (Gson().fromJson(
                    SpStore.getDefaultSp().getString(OffLineUserSession::class.java.name),
                    OffLineUserSession::class.java
                ) ?: OffLineUserSession::class.java.newInstance())
            )
        }

        override fun handleError(errorMsg: String) {
            AppLogger.log("offLineUserLogin error = $errorMsg")
            // Login errors bypass showMapError and toast the raw message, so they never clear a
            // cached session.
            ToastUtils.showLong(errorMsg)
            function?.invoke(false)
        }

    }

    // No activity or view is available here, so both loadPopup and responseWhenCheck receive null.
    val loadPopup: PopupWindow? = NetWorkUtils.loadPopup(null,null)
    val completeUrl = loginUrl
    NetWorkUtils.printParam(completeUrl, header + map)
    val requestHandler = object : ResponseHandler<Response<OffLineUserSession>> {
        override fun handleResponse(result: Response<OffLineUserSession>?) {
            LogUtils.d("responseData$result")
            NetWorkUtils.responseWhenCheck(null, result ?: run {
                    val failedResult = Response<OffLineUserSession>()
                    failedResult.code = NetWorkUtils.NO_RESPONSE
                    failedResult
                }, responseHandler)
            loadPopup?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, responseHandler, loadPopup)
        }
    }
    AndroidNetworking.post(completeUrl)
        .addHeaders(header)
        .addApplicationJsonBody(map)
        .setTag(completeUrl)
        .setPriority(Priority.HIGH)
        .build()
        .getAsParsed(
            TypeToken.getParameterized(
                Response::class.java, OffLineUserSession::class.java
            ) as TypeToken<Response<OffLineUserSession>>,
            object : ParsedRequestListener<Response<OffLineUserSession>> {
                override fun onResponse(response: Response<OffLineUserSession>) {
                    requestHandler.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    // The ANError's string form becomes the message that errorData hands on.
                    requestHandler.handleError(anError.toString())
                }
            })
}
