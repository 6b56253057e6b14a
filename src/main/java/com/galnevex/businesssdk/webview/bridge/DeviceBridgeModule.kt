/*
 * Answers the page's device queries at once. getDeviceId returns a map with a single deviceId
 * entry, getDeviceInfo passes DeviceUtils' result through, and any other method gets 1004.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.utils.DeviceIdManager
import com.galnevex.businesssdk.utils.DeviceUtils
import com.galnevex.businesssdk.webview.IWebView
import org.json.JSONObject

/** The device, as the pages may know it. */
class DeviceBridgeModule(private val webView: IWebView) : JSBridgeModule {

    override fun getModuleName(): String = "DeviceBridge"

    override fun getSupportedMethods(): List<String> = listOf("getDeviceId", "getDeviceInfo")

    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        // An exception from either lookup becomes error 4000. With no callback, nothing is
        // reported either way.
        try {
            when (methodName) {
                "getDeviceId" -> callback?.onSuccess(mapOf("deviceId" to DeviceIdManager.getDeviceId()))
                "getDeviceInfo" -> callback?.onSuccess(DeviceUtils.getDeviceInfo())
                else -> callback?.onError(1004, "不支持的方法: $methodName")
            }
        } catch (e: Exception) {
            callback?.onError(4000, "获取设备信息失败: ${e.message}")
        }
    }
}
