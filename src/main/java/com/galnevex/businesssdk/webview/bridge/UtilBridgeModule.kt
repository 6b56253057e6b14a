/*
 * Exposes a set of utility calls (clipboard copy, closing the hosting Activity, device info, image
 * theme colour, VIP ticket/device info/claim result, scheme data and event reporting) to the web
 * page through the JS bridge. The bridge asks getSupportedMethods for the names, then sends each
 * call to handleCall, which routes the method name to one private handler. Each handler answers
 * through the JSBridgeCallback it is given, often asynchronously from Glide or host callbacks. The
 * VIP handlers depend on the VipTicketProvider registered on the BusinessSDK singleton, and
 * reportEvent depends on the WebViewEventCallback of a BusinessWebView.
 */
package com.galnevex.businesssdk.webview.bridge

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.LogMessageBuilder
import com.galnevex.businesssdk.fragment.bridge.ErrorLogFormatter
import com.galnevex.businesssdk.ErrorReporter
import com.galnevex.businesssdk.utils.ColorUtil
import com.galnevex.businesssdk.utils.DeviceUtils
import com.galnevex.businesssdk.utils.GsonHelper
import com.galnevex.businesssdk.utils.ImageUtils
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebView
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import com.galnevex.businesssdk.webview.bridge.callback.WebViewEventCallback
import org.json.JSONObject

/**
 * Util相关的JSBridge模块
 * 负责复制到剪贴板、退出WebView、获取设备信息、获取主题色、获取VIP相关信息等
 */
class UtilBridgeModule(private val webView: IWebView) : JSBridgeModule {
    
    /**
     * Holds the log tag, the module name that the bridge registers, and the method list returned
     * by getSupportedMethods; that list and the when branches in handleCall name the same nine
     * methods, so a new method must be added to both.
     */
    companion object {
        private const val TAG = "UtilBridgeModule"
        private const val MODULE_NAME = "UtilBridge"
        
        /**
         * 支持的方法列表
         */
        private val SUPPORTED_METHODS = listOf(
            "copyToClipboard",      // 复制到剪贴板
            "exitWebView",          // 退出当前H5页面
            "getDeviceInfo",        // 获取设备信息
            "onSchemeData",         // 处理Scheme启动时传入的H5参数
            "getThemeColor",        // 外部传入图片，提取图片核心色作为主题色
            "getVipTicket",         // 调起外部流程，获取用户登录Ticket
            "getVipDeviceInfo",     // 获取设备信息（用于VIP流程）
            "onVipClaimResult",     // VIP权益领取结果回调
            "reportEvent"           // 事件上报
        )
    }

    /**
     * Read once when the module is built, so the clipboard service, Glide and the Activity
     * finish() in handleExitWebView all use whatever context the WebView reported at that moment.
     */
    private val context: Context = webView.getContext()
    
    override fun getModuleName(): String = MODULE_NAME
    
    override fun getSupportedMethods(): List<String> = SUPPORTED_METHODS
    
    /**
     * 初始化模块
     */
    override fun initialize() {
        Logger.d(TAG, "Util module initialized")
    }
    
    /**
     * 释放模块资源
     */
    override fun release() {
        Logger.d(TAG, "Util module released")
    }
    
    /**
     * Each handler reports its own failures with its own error code, so this outer catch only sees
     * exceptions thrown outside a handler's try block, and reports them as
     * ErrorCode.INTERNAL_ERROR.
     */
    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        try {
            // Every method here answers through the callback, so a call without one is logged and
            // dropped without running any handler and without any reply to the page.
            if (callback == null) {
                Logger.e(TAG, "该接口只支持异步调用，请提供callback参数")
                return
            }

            // The match on the method name is exact and case-sensitive; any name outside these
            // branches gets error 1004 instead of being ignored.
            when (methodName) {
                "copyToClipboard" -> handleCopyToClipboard(params, callback)
                "exitWebView" -> handleExitWebView(callback)
                "getDeviceInfo" -> handleGetDeviceInfo(callback)
                "onSchemeData" -> handleOnSchemeData(params, callback)
                "getThemeColor" -> handleGetThemeColor(params, callback)
                "getVipTicket" -> handleGetVipTicket(callback)
                "getVipDeviceInfo" -> handleGetVipDeviceInfo(callback)
                "onVipClaimResult" -> handleOnVipClaimResult(params, callback)
                "reportEvent" -> handleReportEvent(params, callback)
                else -> callback.onError(1004, "不支持的方法: $methodName")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Method call failed: $methodName", e)
            callback?.let { ErrorReporter.report(e, LogMessageBuilder.create("方法调用失败: "), it, ErrorCode.INTERNAL_ERROR) }
        }
    }
    
    /**
     * 复制到剪贴板
     */
    private fun handleCopyToClipboard(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "copyToClipboard被调用: $params")
        try {
            // A missing key and an explicit empty string both end up as "", and both are rejected
            // below; the label is only the clip description and falls back to a default when
            // absent.
            val text = params.optString("text", "")
            val label = params.optString("label", "复制内容")
            
            if (text.isEmpty()) {
                callback.onError(1004, "复制文本不能为空")
                return
            }
            
            // The clip replaces whatever is on the system clipboard; the cast assumes the service
            // lookup returns a ClipboardManager, and a failure there is caught and reported with
            // code 4000.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            
            // 通知Web端复制成功
            webView.notifyEvent("onCopiedToClipboard", "UtilModule")
            // The page first gets the onCopiedToClipboard event and then the success reply, so
            // page code that listens for both sees them in that order.
            callback.onSuccess("复制成功")
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "复制到剪贴板失败", e, "复制到剪贴板失败: "), callback, 4000)
        }
    }
    
    /**
     * 退出WebView
     */
    private fun handleExitWebView(callback: JSBridgeCallback) {
        Logger.d(TAG, "exitWebView被调用")
        try {
            // 通知Web端退出
            webView.notifyEvent("onWebViewExited", "UtilModule")
            
            // 在主线程执行退出操作
            webView.post {
                // finish() is posted to the WebView's queue, so it runs after this method returns;
                // when the context is not an Activity the post does nothing, yet the page has
                // already received success.
                if (context is Activity) {
                    context.finish()
                }
            }
            
            // This success only means the exit was scheduled, not that the Activity has finished.
            callback.onSuccess("退出请求已发送")
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "退出WebView失败", e, "退出WebView失败: "), callback, 4000)
        }
    }
    
    /**
     * 获取设备信息
     */
    private fun handleGetDeviceInfo(callback: JSBridgeCallback) {
        Logger.d(TAG, "getDeviceInfo被调用")
        try {
            // The value from DeviceUtils is passed to the callback as it is, with no reshaping
            // here.
            val deviceInfo = DeviceUtils.getDeviceInfo()
            callback.onSuccess(deviceInfo)
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "获取设备信息失败", e, "获取设备信息失败: "), callback, 4000)
        }
    }
    
    /**
     * 外部传入图片，提取图片核心色作为主题色
     */
    private fun handleGetThemeColor(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "getThemeColor被调用: $params")
        try {
            // The URL must be non-empty and pass isValidImageUrl before Glide is used, so rejected
            // input never starts a network load.
            val imageUrl = params.optString("url", "")
            
            if (imageUrl.isEmpty()) {
                callback.onError(1004, "图片URL不能为空")
                return
            }
            
            // 验证URL格式
            if (!isValidImageUrl(imageUrl)) {
                callback.onError(1004, "无效的图片URL格式")
                return
            }
            
            // 使用Glide异步加载图片
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // Called once the bitmap has loaded; the reply comes later through the lambda
                    // given to ImageUtils.getDominantColor, whose second argument is the fallback
                    // colour.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 使用ImageUtils提取主导颜色
                        ImageUtils.getDominantColor(resource, 0xFFA0A4A8.toInt()) { color ->
                            // 应用暗调增强效果
                            val enhancedColor = ColorUtil.convertColorToDarkMuted(color)
                            // Masking with 0xFFFFFF drops the alpha byte before formatting, e.g.
                            // an enhanced colour of 0xFF336699 becomes 0x336699 and is sent as
                            // "#336699"; the format always pads to six hex digits.
                            val colorHex = String.format("#%06X", 0xFFFFFF and enhancedColor)
                            Logger.d(TAG, "主题色提取成功: $colorHex")
                            callback.onSuccess(mapOf("color" to colorHex))
                        }
                    }
                    
                    // Only logs; a clear after the result was delivered needs no reply, because
                    // the bitmap is not kept after the colour is extracted.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Logger.d(TAG, "图片加载已清理")
                    }
                    
                    // A load failure goes to the page as error 1001, separate from the 4000 used
                    // for exceptions thrown while the request is set up.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.e(TAG, "图片加载失败: $imageUrl")
                        callback.onError(1001, "图片加载失败")
                    }
                })
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "获取主题色失败", e, "获取主题色失败: "), callback, 4000)
        }
    }
    
    /**
     * 调起外部流程，获取用户登录Ticket
     */
    private fun handleGetVipTicket(callback: JSBridgeCallback) {
        Logger.d(TAG, "getVipTicket被调用")
        try {
            // The provider is looked up on every call rather than cached, so a provider registered
            // after this module was created is still used.
            val provider = BusinessSDK.getInstance().getVipTicketProvider()
            if (provider == null) {
                Logger.w(TAG, "VipTicketProvider未设置，无法获取VIP票据")
                callback.onError(4000, "VipTicketProvider未设置，请接入方先调用BusinessSDK.setVipTicketProvider()注册提供者")
                return
            }
            // The reply is deferred until the host provider calls back; its error code and message
            // go to the page unchanged.
            provider.getVipTicket(object : VipTicketProvider.VipTicketCallback {
                override fun onSuccess(ticket: String) {
                    Logger.d(TAG, "获取VIP票据成功")
                    callback.onSuccess(mapOf("ticket" to ticket))
                }
                override fun onError(code: Int, message: String) {
                    Logger.e(TAG, "获取VIP票据失败: code=$code, msg=$message")
                    callback.onError(code, message)
                }
            })
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "获取VIP票据失败", e, "获取VIP票据失败: "), callback, 4000)
        }
    }
    
    /**
     * 获取设备信息（用于VIP流程）
     */
    private fun handleGetVipDeviceInfo(callback: JSBridgeCallback) {
        Logger.d(TAG, "getVipDeviceInfo被调用")
        try {
            val provider = BusinessSDK.getInstance().getVipTicketProvider()
            if (provider == null) {
                Logger.w(TAG, "VipTicketProvider未设置，无法获取VIP设备信息")
                callback.onError(4000, "VipTicketProvider未设置，请接入方先调用BusinessSDK.setVipTicketProvider()注册提供者")
                return
            }
            provider.getVipDeviceInfo(object : VipTicketProvider.VipDeviceInfoCallback {
                override fun onSuccess(deviceInfo: String) {
                    Logger.d(TAG, "获取VIP设备信息成功")
                    // The provider's string is parsed as a JSON object into a map; if parsing
                    // throws, the page still gets success, but with a null payload instead of an
                    // error.
                    val deviceInfoMap = try {
                        val type = object : TypeToken<Map<String, Any?>>() {}.type
                        GsonHelper.getGson().fromJson<Map<String, Any?>>(deviceInfo, type)
                    } catch (e: Exception) {
                        Logger.e(TAG, "解析VIP设备信息失败", e)
                        null
                    }
                    callback.onSuccess(deviceInfoMap)
                }
                override fun onError(code: Int, message: String) {
                    Logger.e(TAG, "获取VIP设备信息失败: code=$code, msg=$message")
                    callback.onError(code, message)
                }
            })
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "获取VIP设备信息失败", e, "获取VIP设备信息失败: "), callback, 4000)
        }
    }
    
    /**
     * VIP权益领取结果回调
     */
    private fun handleOnVipClaimResult(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "onVipClaimResult被调用: $params")
        try {
            val provider = BusinessSDK.getInstance().getVipTicketProvider()
            if (provider == null) {
                Logger.w(TAG, "VipTicketProvider未设置，忽略VIP领取结果同步")
                callback.onSuccess("VipTicketProvider not registered")
                return
            }
            // When there is no "result" key, the whole params object is serialised and handed to
            // the provider instead.
            val resultJson = params.optString("result", params.toString())
            provider.onVipClaimResult(resultJson)
            // Success is sent as soon as the provider call returns, without waiting on any outcome
            // of it; with no provider registered the page also gets success, with a note instead
            // of "success".
            callback.onSuccess("success")
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "处理onVipClaimResult失败", e, "处理领取结果失败: "), callback, ErrorCode.INTERNAL_ERROR)
        }
    }
    
    /**
     * 处理Scheme启动时传入的H5参数
     */
    private fun handleOnSchemeData(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "onSchemeData被调用: $params")
        try {
            val schemeData = params.optString("data", "")
            
            if (schemeData.isEmpty()) {
                callback.onError(1004, "Scheme数据不能为空")
                return
            }
            
            // 验证数据格式
            try {
                // The parsed object is thrown away; this only checks that the string is a JSON
                // object, so a JSON array or plain text is rejected with 1004.
                JSONObject(schemeData)
            } catch (e: Exception) {
                callback.onError(1004, "Scheme数据格式错误")
                return
            }
            
            // 通知Web端Scheme数据处理完成
            webView.notifyEvent("onSchemeData", "UtilModule", schemeData)
            // The page gets the onSchemeData event carrying the raw string first, then this
            // success reply.
            callback.onSuccess("Scheme数据已处理")
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "处理Scheme数据失败", e, "处理Scheme数据失败: "), callback, 4000)
        }
    }
    
    /**
     * 事件处理
     * 现在H5的上报接口，我们调用的话，透传到宿主
     */
    private fun handleReportEvent(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "reportEvent被调用: $params")
        try {
            // 通过webViewEventCallback透传事件到宿主
            val webViewEventCallback: WebViewEventCallback? = (webView as? BusinessWebView)?.getWebViewEventCallback()
            if (webViewEventCallback == null) {
                Logger.w(TAG, "未设置WebViewEventCallback，忽略该事件上报")
                callback.onSuccess("No callback registered")
                return
            }
            // 将JSONObject转换为Map
            val eventParams = try {
                val json = params.toString()
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                // The full params object goes to the host as a generic map; a null parse result or
                // a parse exception becomes an empty map, so the host callback is still invoked.
                GsonHelper.getGson().fromJson<Map<String, Any?>>(json, type) ?: emptyMap()
            } catch (e: Exception) {
                Logger.e(TAG, "解析事件参数失败", e)
                emptyMap()
            }
            // The host callback runs on the thread that delivered the bridge call, and success is
            // sent only after it returns without throwing.
            webViewEventCallback.onEvent(eventParams)
            callback.onSuccess("success")
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorLogFormatter.format("UtilBridgeModule", "处理reportEvent失败", e, "事件处理失败: "), callback, ErrorCode.INTERNAL_ERROR)
        }
    }
    
    /**
     * 验证图片URL格式
     */
    private fun isValidImageUrl(url: String): Boolean {
        // The check is textual only and never contacts the server; it needs an http or https
        // scheme and at least one image-like substring anywhere in the URL.
        if (url.isBlank()) return false
        
        try {
            val lowerUrl = url.lowercase()
            // 检查协议
            if (!(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"))) {
                return false
            }
            
            // 检查是否包含图片文件扩展名或图片相关关键字
            return lowerUrl.contains(".jpg") || lowerUrl.contains(".jpeg") ||
                   lowerUrl.contains(".png") || lowerUrl.contains(".gif") ||
                   lowerUrl.contains(".webp") || lowerUrl.contains(".bmp") ||
                   lowerUrl.contains("image") || lowerUrl.contains("img")
        } catch (e: Exception) {
            // Any exception during the check counts as an invalid URL, so the caller answers with
            // error 1004 and does not load anything.
            return false
        }
    }
}
