/*
 * Serves the page's "ThirdAuthBridge" calls from ThirdPartyParamsManager. The two reads pass the
 * manager's result straight to the callback. The update checks its two arguments before anything
 * is written. Every answer goes only through the optional callback, so a call with a null callback
 * still takes effect but returns nothing. Missing arguments and unknown methods both fail with
 * code 1004.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.service.ThirdPartyParamsManager
import com.galnevex.businesssdk.webview.IWebView
import org.json.JSONObject

/** The third party's user parameters and auth info, as the host set them. */
class ThirdAuthBridgeModule(private val webView: IWebView) : JSBridgeModule {

    override fun getModuleName(): String = "ThirdAuthBridge"

    override fun getSupportedMethods(): List<String> =
        listOf("getThirdPartyParams", "getThirdAuthInfo", "updateThirdAuthInfo")

    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        when (methodName) {
            "getThirdPartyParams" -> callback?.onSuccess(ThirdPartyParamsManager.getAllThirdPartyParams())
            "getThirdAuthInfo" -> callback?.onSuccess(ThirdPartyParamsManager.getThirdAuthInfo())
            "updateThirdAuthInfo" -> {
                val thirdUid = params.optString("thirdUid", "")
                val thirdCode = params.optString("thirdCode", "")
                // optString with default "" treats an absent key and an empty value alike, so
                // {"thirdUid":"u1"} fails here and the manager is never called.
                if (thirdUid.isEmpty() || thirdCode.isEmpty()) {
                    callback?.onError(1004, "thirdUid和thirdCode不能为空")
                    return
                }
                ThirdPartyParamsManager.updateThirdAuthInfo(thirdUid, thirdCode)
                callback?.onSuccess(mapOf("success" to true))
            }
            else -> callback?.onError(1004, "不支持的方法: $methodName")
        }
    }
}
