/*
 * Sends two kinds of server requests: a verification code to a phone or email account, with a
 * countdown once it is sent, and an upload of the current band's device information. Each request
 * follows the same chain. An inner ResultCallback holds the handling the caller sees, and a
 * waiting popup is shown. The URL is built and the body printed. An AndroidNetworking POST then
 * parses the reply as Response<String> and hands it to a bridging callback, which forwards it to
 * NetWorkUtils.responseWhenCheck or NetWorkUtils.errorData. The device update picks the newer or
 * the legacy endpoint from AndroidVersionConfig.isVersionSupported().
 */
package com.telnevio.smartv3.network

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceManager
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.UploadInfoManager
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.isValidPhone
import com.telnevio.smartv3.util.platformCode
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/**
 * 辅助的网络请求处理类
 */
object RequestCommonMethod {
    /**
     * Get a complete phone number with area code.
     * 拼接完整带区号的手机号码
     *
     * @param code Area code,区号
     * @param text Phone number,手机号码
     * @return Complete phone number with area code,完整手机号码
     */
    fun getPhoneWithCode(code: String = "+86", text: String): String {
        // Joins code and number with a hyphen, e.g. the default code and "5551234" give
        // "+86-5551234"; neither part is checked or trimmed.
        return "$code-$text"
    }

    /**
     * Request to send verification code.
     * 请求发送验证码
     *
     * @param context               From which activity request,从哪个Activity发送的请求
     * @param progress              View used for the waiting popup of the network request.
     * 网络请求时的等待进度View
     * @param text                  Email or phone,自己邮箱或者手机号
     * @param showCountDownTimeView View to count down display.
     * 用来倒计时显示的View
     * @param codeType              Type of the verification code, default is 0.
     * 验证码类型,默认传0
     * @param callback              Callback when sending requests.
     * 发送请求时的回调事件
     */
    fun requestVerificationCode(
        context: Activity,
        progress: View?,
        text:
        String,
        showCountDownTimeView: TextView,
        codeType:
        Int = 0,
        callback: ResultCallback<String>? = null
    ) {
        val account: String
        // Text without "@" that is not empty is treated as a phone number; anything else,
        // including empty text, takes the email branch.
        if (!text.contains("@") && text.isNotEmpty()) {
            if (!text.isValidPhone()) {
                ToastUtils.showShort(R.string.input_phone_format_error)
                return
            }
            // Only the number is passed, so the default "+86" area code is always prefixed here.
            account = getPhoneWithCode(text = text)
        } else {
            if (!RegexUtils.isEmail(text)) {
                ToastUtils.showShort(R.string.email_format_error)
                return
            }
            account = text
        }
        val requestBody = getVerificationCodeBody(account, codeType)

        //REGION Step 1 : 创建接收对象（内部方法）
        val o = object : ResultCallback<String> {
            // On success it shows a toast, then starts a countdown on showCountDownTimeView with
            // the configured interval, ticking every 1000 ms, and only then forwards the response
            // to the optional caller callback.
            override fun handleResponse(response: String?) {
                //Stage 2 : 请求成功回调
                ToastUtils.showLong(R.string.code_send_success)
                DateFormats.startCountDown(
                    context,
                    AndroidVersionConfig.getVerificationCodeInterval(),
                    1000L,
                    showCountDownTimeView
                )
                callback?.handleResponse(response)
            }

            override fun handleError(error: String) {
                //Stage 3 : 处理失败回调(OnError或响应内容不满足成功条件)
                callback?.handleError(error)
            }
        }
        //ENDREGION

        //REGION Step 2 : 显示等待进度框
        val waitingDialog = NetWorkUtils.loadPopup(context, progress)
        //ENDREGION

        //REGION Step 3 : 构造Url
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/verification_code/request")
        //ENDREGION

        //REGION Step 4 : 请求参数打印(如有需要,自行调整)
        NetWorkUtils.printParam("$url/verification_code/request", requestBody)
        //ENDREGION

        //REGION Step 5 : 异步网络请求
        val postUrl = "$url/verification_code/request"
        // Bridges the library listener to o: a successful parse goes through responseWhenCheck,
        // and transport errors go through errorData, which also receives the popup.
        val responseCallback = object : ResultCallback<Response<String>> {
            override fun handleResponse(response: Response<String>?) {

                //REGION Step 5.1 : 解析服务器响应
                LogUtils.d("responseData$response")
                // A null response is replaced by one with code -1000, so responseWhenCheck never
                // receives null.
                val responseData = response ?: Response<String>().apply { code = -1000 }
                //ENDREGION

                //REGION Step 5.2 : 请求回调处理(主要处理失败情况)
                NetWorkUtils.responseWhenCheck(context, responseData, o)
                //ENDREGION

                //REGION Step 5.3 : 隐藏等待进度框
                waitingDialog?.dismiss()
                //ENDREGION
            }

            override fun handleError(error: String) {
                //REGION Step 5.4 : 网络请求失败回调
                NetWorkUtils.errorData(error, o, waitingDialog)
                //ENDREGION
            }
        }
        // TypeToken.getParameterized returns an untyped token, and the cast lets Gson parse the
        // generic Response<String> body.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(Response::class.java, String::class.java) as TypeToken<Response<String>>
        // Tagging with the URL lets this request be cancelled by tag through AndroidNetworking;
        // getAsParsed is asynchronous, so this method returns before any callback runs.
        AndroidNetworking.post(postUrl).addBodyParameter(requestBody).setTag(postUrl).setPriority(Priority.HIGH).build()
            .getAsParsed(typeToken, object : ParsedRequestListener<Response<String>> {
                override fun onResponse(response: Response<String>) {
                    responseCallback.handleResponse(response)
                }

                override fun onError(e: ANError?) {
                    LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
                    // Tries to parse the error body as a raw Response so that the server's own
                    // code can be used.
                    val errorResponse = e?.getErrorAsObject(Response::class.java)
                    // The server code is preferred over the HTTP errorCode; when e is null, code
                    // is null and the callback receives the string "null".
                    val code = if (errorResponse != null) errorResponse.code else e?.errorCode
                    responseCallback.handleError(code.toString())
                }
            })
        //ENDREGION
    }

    /**
     * Update ble device information.
     * 更新手环设备信息
     */
    fun updateDeviceInfo(callback: ResultCallback<String>) {
        // Supported versions post to "/ble_device/update2" and then also upload the user, while
        // older ones post the full device record to "/ble_device/update" only.
        if (AndroidVersionConfig.isVersionSupported()) { // 使用新版上传接口
            //REGION 从本地获取用户信息
            var isLocalUser = false //是否是本地用户
            // The logged-in user is read first; if parsing yields null, an empty AppUser is used
            // instead.
            var user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser() //首先查询服务器登录账号,查询不到时再查询本地账号
            // An empty identity means no server login, so the stored no-login user is tried;
            // finding it sets isLocalUser, which later selects uploadNoLoginUser.
            if (user.identity.isEmpty()) {
                Gson().fromJson(SpStore.getDefaultSp().getString("NO_LOGIN_USER_INFO_" + AppUser::class.java.name), AppUser::class.java)?.let {
                    user = it
                    isLocalUser = true
                }
            }
            //ENDREGION

            //REGION 获取手环信息
            val device = DeviceManager.getCurrentDevice()

            val body = HashMap<String, String>()
            body["identity"] = user.identity
            body["projectId"] = "2"
            body["bleName"] = device.name
            // Colons are stripped, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
            body["macAddress"] = device.address.replace(":", "") //上传MacAddress屏蔽冒号
            body["platform"] = "${platformCode()}"
            body["devicePrototype"] = device.prototype
            body["flag"] = device.firmwareFlag
            body["firmwareVersion"] = device.version
            body["uiVersion"] = BleCache.getString(BleKey.UI_PACK_VERSION)
            body["fontVersion"] = "0.0.1"
            //ENDREGION

            //REGION 设置接收对象
            val o1 = object : ResultCallback<String> {
                // Success of the device update is not reported; the caller's callback sees only
                // this request's errors here, and it is also handed to the user upload below, so
                // it can be invoked by both requests.
                override fun handleResponse(response: String?) {
                    //Stage 1 : 请求成功回调
                }

                override fun handleError(error: String) {
                    //Stage 2 : 处理失败回调(OnError或响应内容不满足成功条件)
                    callback.handleError(error)
                }
            } //ENDREGION

            //REGION 显示等待进度
            val waitingDialog = NetWorkUtils.loadPopup(null, null)
            //ENDREGION

            //REGION 构造Url
            val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ble_device/update2")
            //ENDREGION

            //REGION 请求参数打印(如有需要,自行调整)
            NetWorkUtils.printParam("$url/ble_device/update2", body)
            //ENDREGION

            //REGION 异步网络请求
            val postUrl = "$url/ble_device/update2"
            val responseCallback = object : ResultCallback<Response<String>> {
                override fun handleResponse(response: Response<String>?) {

                    //REGION 解析服务器响应
                    LogUtils.d("responseData$response")
                    // As in the code request, a null reply becomes code -1000 before checking.
                    val responseData = response ?: Response<String>().apply { code = -1000 }
                    //ENDREGION

                    //REGION 请求回调处理(主要处理失败情况)
                    NetWorkUtils.responseWhenCheck(null, responseData, o1)
                    //ENDREGION

                    //REGION 隐藏等待进度
                    waitingDialog?.dismiss()
                    //ENDREGION
                }

                override fun handleError(error: String) {
                    //REGION 网络请求失败回调
                    NetWorkUtils.errorData(error, o1, waitingDialog)
                    //ENDREGION
                }
            }
            @Suppress("UNCHECKED_CAST")
            val typeToken = TypeToken.getParameterized(Response::class.java, String::class.java) as TypeToken<Response<String>>
            AndroidNetworking.post(postUrl).addBodyParameter(body).setTag(postUrl).setPriority(Priority.HIGH).build()
                .getAsParsed(typeToken, object : ParsedRequestListener<Response<String>> {
                    override fun onResponse(response: Response<String>) {
                        responseCallback.handleResponse(response)
                    }

                    // Error codes are mapped exactly as in requestVerificationCode.
                    override fun onError(e: ANError?) {
                        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
                        val errorResponse = e?.getErrorAsObject(Response::class.java)
                        val code = if (errorResponse != null) errorResponse.code else e?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                })
            //ENDREGION


            user.settings = device.settings
            // Local-only users and logged-in users go to separate upload calls, both with the same
            // callback.
            if (isLocalUser) {
                UploadInfoManager.uploadNoLoginUser(user, callback)
            } else {
                UploadInfoManager.uploadUser(user, callback)
            }
        } else {

            //REGION 从本地获取用户信息
            val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser::class.java.newInstance()
            //ENDREGION

            //REGION 获取手环信息
            val device = DeviceManager.getCurrentDevice()
            // The legacy body keeps the colons in the address and sends settings, agpsType and
            // extraInfo with the device.
            val body = HashMap<String, String>()
            body["identity"] = user.identity
            body["projectId"] = user.projectId.toString()
            body["name"] = device.name
            body["address"] = device.address
            body["platform"] = device.platform
            body["prototype"] = device.prototype
            body["firmwareFlag"] = device.firmwareFlag
            body["agpsType"] = device.agpsType.toString()
            body["version"] = device.version
            body["extraInfo"] = device.extraInfo
            body["settings"] = device.settings
            //ENDREGION

            //REGION 显示等待进度
            val waitingDialog = NetWorkUtils.loadPopup(null, null)
            //ENDREGION

            //REGION 构造Url
            val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ble_device/update")
            //ENDREGION

            //REGION 请求参数打印(如有需要,自行调整)
            NetWorkUtils.printParam("$url/ble_device/update", body)
            //ENDREGION

            //REGION 异步网络请求
            val postUrl = "$url/ble_device/update"
            val responseCallback = object : ResultCallback<Response<String>> {
                override fun handleResponse(response: Response<String>?) {

                    //REGION 解析服务器响应
                    LogUtils.d("responseData$response")
                    val responseData = response ?: Response<String>().apply { code = -1000 }
                    //ENDREGION

                    //REGION 请求回调处理(主要处理失败情况)
                    NetWorkUtils.responseWhenCheck(null, responseData, callback)
                    //ENDREGION

                    //REGION 隐藏等待进度
                    waitingDialog?.dismiss()
                    //ENDREGION
                }

                override fun handleError(error: String) {
                    //REGION 网络请求失败回调
                    NetWorkUtils.errorData(error, callback, waitingDialog)
                    //ENDREGION
                }
            }
            @Suppress("UNCHECKED_CAST")
            val typeToken = TypeToken.getParameterized(Response::class.java, String::class.java) as TypeToken<Response<String>>
            AndroidNetworking.post(postUrl).addBodyParameter(body).setTag(postUrl).setPriority(Priority.HIGH).build()
                .getAsParsed(typeToken, object : ParsedRequestListener<Response<String>> {
                    override fun onResponse(response: Response<String>) {
                        responseCallback.handleResponse(response)
                    }

                    // Same code selection as above: the server code if it can be parsed, else
                    // errorCode, else "null".
                    override fun onError(e: ANError?) {
                        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
                        val errorResponse = e?.getErrorAsObject(Response::class.java)
                        val code = if (errorResponse != null) errorResponse.code else e?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                })
            //ENDREGION
        }

    }
}
