/*
 * Passes the page's UI requests to a UIEventCallback that the host sets with setUIEventCallback.
 * Until one is set, every call fails with 4001. Each host method gets the same answer function. It
 * turns the host's (success, message) into onSuccess with message under "data", or into onError
 * 4002 with "操作失败" when the message is null. Argument checks fail with 1004 before the host is
 * reached.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback
import org.json.JSONObject

/** The page's requests to the screen around it: close it, tell its URL, show or hide the host's tabs. */
class UIBridgeModule(private val webView: IWebView) : JSBridgeModule {

    /**
     * Volatile so a callback set on one thread is seen by handleCall on another.
     */
    @Volatile
    private var uiEventCallback: UIEventCallback? = null

    fun setUIEventCallback(callback: UIEventCallback?) {
        uiEventCallback = callback
    }

    override fun getModuleName(): String = MODULE_NAME

    override fun getSupportedMethods(): List<String> = SUPPORTED_METHODS

    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        // Read once into a local, so clearing the field between the null check and the dispatch
        // cannot hand null to the when.
        val uiCallback = uiEventCallback
        if (uiCallback == null) {
            callback?.onError(4001, "UIEventCallback未设置")
            return
        }
        // the host answers through (success, message)
        val answer: (Boolean, String?) -> Unit = { success, message ->
            if (success) callback?.onSuccess(mapOf("success" to true, "data" to message))
            else callback?.onError(4002, message ?: "操作失败")
        }
        when (methodName) {
            "closeWebViewContainer" -> uiCallback.onCloseWebViewContainerRequested(answer)
            "notifyPageUrl" -> {
                val url = params.optString("url", "")
                if (url.isEmpty()) {
                    callback?.onError(1004, "url不能为空")
                    return
                }
                uiCallback.onNotifyPageUrl(url, answer)
            }
            "getTabLayoutVisibility" -> uiCallback.onTabLayoutVisibilityQueryRequested(answer)
            "setTabLayoutVisibility" -> {
                // Checked with has() because optBoolean falls back to false, so a missing key
                // would otherwise be taken as visible=false.
                if (!params.has("visible")) {
                    callback?.onError(1004, "visible不能为空")
                    return
                }
                uiCallback.onTabLayoutVisibilityChangeRequested(params.optBoolean("visible"), answer)
            }
            else -> callback?.onError(1004, "不支持的方法: $methodName")
        }
        // Runs after a dispatch and after an unsupported method, but not after the returns above.
        // It records that the request was passed on, not that the host has answered.
        Logger.d(TAG, "$methodName handled")
    }

    companion object {
        private const val TAG = "UIBridgeModule"
        private const val MODULE_NAME = "UIBridge"
        private val SUPPORTED_METHODS = listOf(
            "closeWebViewContainer",
            "notifyPageUrl",
            "getTabLayoutVisibility",
            "setTabLayoutVisibility"
        )
    }
}
