/*
 * Drives an Android WebView's navigation and page lifecycle. URL loads are first offered to the
 * optional PageLoadCallback and then routed through handleUrl. handleUrl forwards each URL to
 * WebViewFactory.handleUrlParams, reloads one payment host with an extra Referer header, and hands
 * non-http(s) schemes to an external activity. When a page finishes, a script adding
 * BusinessSDK.ready is injected, visibility monitoring starts on the shared
 * WebViewVisibilityManager, and the current visibility is pushed to the page. Later visibility
 * changes reach the page through notifyPageVisibilityToH5, and WebViewFactory.destroyWebView calls
 * stopVisibilityMonitoring before the WebView is discarded.
 */
package com.galnevex.businesssdk.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galnevex.businesssdk.LogMessageBuilder
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.visibility.WebViewVisibilityManager

/**
 * 统一WebViewClient实现
 * 包含URL处理、桥接JavaScript注入和页面可见性监控
 */
internal class BusinessWebViewClient(
    private val pageLoadCallback: PageLoadCallback? = null
) : WebViewClient() {

    /**
     * Both scripts wrap their work in an immediately invoked function and only add members missing
     * from window.BusinessSDK. Repeated injection on the same page therefore keeps functions the
     * page or earlier injections already defined.
     */
    companion object {
        /**
         * BusinessSDK事件桥接JavaScript
         * 为H5页面提供ready桥接API，不覆盖已有的属性
         */
        private const val BRIDGE_JS = """(function() {
    // 确保BusinessSDK对象存在，但不覆盖已有的属性
    if (!window.BusinessSDK) {
        window.BusinessSDK = {};
    }

    // 只添加ready方法，如果还没有的话
    if (!window.BusinessSDK.ready) {
        window.BusinessSDK.ready = function(callback) {
            if (document.readyState !== 'loading') {
                callback();
            } else {
                document.addEventListener('DOMContentLoaded', callback);
            }
        };
    }

    console.log('BusinessSDK bridge initialized, existing events preserved');
})();"""

        /**
         * 创建页面可见性通知JavaScript（支持动态状态判断）
         */
        private fun createVisibilityJS(visible: Boolean): String {
            // The Kotlin Boolean is interpolated into the script as the literal true or false.
            // _pageVisible is rewritten on every call, while getPageVisibility and
            // onPageVisibilityChanged are defined only once per page. Any callback already stored
            // in _visibilityCallback is invoked with the new value. Registering a callback
            // replaces the previous one, since only one is kept.
            return """
                (function() {
                    if (!window.BusinessSDK) {
                        window.BusinessSDK = {};
                    }

                    // 更新内部状态
                    window.BusinessSDK._pageVisible = $visible;

                    // 方法1: 主动获取当前可见性状态
                    if (!window.BusinessSDK.getPageVisibility) {
                        window.BusinessSDK.getPageVisibility = function() {
                            return window.BusinessSDK._pageVisible;
                        };
                    }

                    // 方法2: 注册可见性变化监听器
                    if (!window.BusinessSDK.onPageVisibilityChanged) {
                        window.BusinessSDK.onPageVisibilityChanged = function(callback) {
                            if (typeof callback !== 'function') {
                                console.error('[BusinessSDK] onPageVisibilityChanged 参数必须是函数');
                                return;
                            }
                            
                            // 保存回调到全局
                            window.BusinessSDK._visibilityCallback = callback;
                            
                            // 立即触发一次，返回当前状态
                            try {
                                callback(window.BusinessSDK._pageVisible);
                                console.log('[BusinessSDK] 页面可见性监听已注册，当前状态: ' + window.BusinessSDK._pageVisible);
                            } catch (e) {
                                console.error('[BusinessSDK] 回调执行失败:', e);
                            }
                        };
                    }

                    // 如果之前已经注册了回调，立即通知新状态
                    if (window.BusinessSDK._visibilityCallback) {
                        try {
                            window.BusinessSDK._visibilityCallback($visible);
                            console.log('[BusinessSDK] 状态变化通知: ' + $visible);
                        } catch (e) {
                            console.error('[BusinessSDK] 回调执行失败:', e);
                        }
                    }

                    // 调试信息
                    console.log('[BusinessSDK] 页面可见性状态更新: ' + $visible);
                    
                    return true;
                })();
            """.trimIndent()
        }
    }

    // 可见性管理器
    private val visibilityManager = WebViewVisibilityManager()

    /**
     * 拦截URL加载
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // 先检查自定义处理
        if (pageLoadCallback?.shouldOverrideUrlLoading(view, request) == true) {
            // A true answer from the callback claims the navigation, so handleUrl and its URL
            // parameter handling are skipped entirely.
            return true
        }
        
        // The request's Uri is turned into a string so both overloads share the same string-based
        // handling.
        val url = request.url.toString()
        return handleUrl(view, url)
    }
    
    /**
     * 拦截URL加载
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 先检查自定义处理
        if (pageLoadCallback?.shouldOverrideUrlLoading(view, url) == true) {
            return true
        }
        
        // This String overload follows the same order as the request overload: the callback first,
        // then handleUrl.
        return handleUrl(view, url)
    }
    
    /**
     * 统一URL处理逻辑
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        // URL parameters are handed to the factory for every URL that reaches here, before any
        // branch below decides whether the load is overridden.
        Logger.d("BusinessWebViewClient", "Handling URL: $url")

        // 处理URL参数（通过WebViewFactory传递逻辑）
        WebViewFactory.handleUrlParams(view, url)
        
        // 处理微信特殊URL
        if (url.startsWith("https://wx.tenpay.com")) {
            Logger.d("BusinessWebViewClient", "处理微信支付URL，添加Referer头")
            val extraHeaders = mapOf("Referer" to "https://m.audioplatform.example")
            // Returning true after this loadUrl stops the original navigation, so the page is
            // loaded once, by this call, carrying the extra Referer header.
            view.loadUrl(url, extraHeaders)
            return true
        }
        
        // 处理自定义URL Scheme
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Logger.d("BusinessWebViewClient", "尝试启动外部应用处理scheme: $url")
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // NEW_TASK is set because the WebView's context need not be an Activity, and
                    // starting an activity from a non-Activity context requires this flag.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                view.context.startActivity(intent)
                Logger.d("BusinessWebViewClient", "成功启动外部应用处理scheme: $url")
                return true
            } catch (e: Exception) {
                // If no app can handle the Intent, startActivity throws ActivityNotFoundException.
                // The error goes to the callback, and control falls through to return false,
                // leaving the WebView to attempt the load itself.
                Logger.e("BusinessWebViewClient", "启动外部应用失败: $url", e)
                pageLoadCallback?.onSchemeError(url, e)
            }
        }
        
        // false lets the WebView load ordinary http and https URLs itself.
        return false
    }
    
    /**
     * 注入BusinessSDK事件桥接JavaScript
     */
    private fun injectBridgeJavaScript(view: WebView?) {
        // Injection is asynchronous; the script's result arrives later in the callback and is only
        // logged.
        view?.evaluateJavascript(BRIDGE_JS) { result ->
            Logger.d("BusinessWebViewClient", "Bridge JavaScript injection result: $result")
        }
    }

    /**
     * 通知H5页面可见性状态
     */
    fun notifyPageVisibilityToH5(view: WebView?, url: String?, visible: Boolean? = null) {
        // A null view makes this a no-op. A given visible value is sent as is, while a null
        // visible makes the manager check the current state, so external callers can omit it.
        view?.let { webView ->
            try {
                // 如果没有传入visible参数，实时检查状态
                val isVisible = visible ?: visibilityManager.isWebViewVisible(webView)
                Logger.d("BusinessWebViewClient", "页面状态通知 - URL: $url, 可见: $isVisible")

                webView.evaluateJavascript(createVisibilityJS(isVisible)) { result ->
                    Logger.d("BusinessWebViewClient", "页面状态通知结果: $isVisible, JS执行结果: $result")
                }
            } catch (e: Exception) {
                // Exceptions from the visibility check or from script evaluation are logged here,
                // so a failed notification does not propagate into WebView callbacks.
                Logger.w("BusinessWebViewClient", "通知页面可见性失败", e)
            }
        }
    }

    /**
     * 页面加载完成处理
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        Logger.d("BusinessWebViewClient", "Page finished loading: $url")
        
        // 注入桥接脚本
        injectBridgeJavaScript(view)

        // 启动页面可见性监控
        view?.let { webView ->
            startVisibilityMonitoring(webView)

            // 页面加载完成后立即检查当前可见性状态
            Logger.d("BusinessWebViewClient", "页面加载完成，立即检查可见性状态")
            // The state is computed here and passed explicitly, so the page receives it right
            // after loading without waiting for the monitor's listener. It is queued after the
            // bridge script on the same WebView.
            notifyPageVisibilityToH5(webView, url, visibilityManager.isWebViewVisible(webView))
        }
        
        // 调用约定方法的回调
        pageLoadCallback?.onPageFinished(view, url)
    }

    /**
     * 页面开始加载处理
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        Logger.d("BusinessWebViewClient", "Page started loading: $url")
        
        // 调用约定方法的回调
        pageLoadCallback?.onPageStarted(view, url, favicon)
    }
    
    /**
     * 资源加载错误处理
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // Only logs the description, code and URL; the error is not forwarded to pageLoadCallback,
        // so callers get no failure event from here.
        Logger.e("BusinessWebViewClient", LogMessageBuilder.of("Resource error: ").append(error?.description
        ).append(", code: ").append(error?.errorCode).append(", url: ").append(request?.url).toString())
    }

    /**
     * HTTP错误处理
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        // HTTP status errors are likewise only logged, with the status code and request URL.
        Logger.e("BusinessWebViewClient", LogMessageBuilder.of("HTTP error: ").append(errorResponse?.statusCode
        ).append(", url: ").append(request?.url).toString())
    }

    /**
     * SSL错误处理（安全起见取消加载）
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger.e("BusinessWebViewClient", LogMessageBuilder.of("SSL Error: ").append(error?.toString()).toString())
        // cancel() ends the load for every SSL error; no branch calls proceed, so pages with
        // certificate errors do not load.
        handler?.cancel() // 安全起见，取消加载
    }

    /**
     * 启动页面可见性监控
     */
    private fun startVisibilityMonitoring(view: WebView) {
        // This runs on every onPageFinished, so the manager can be asked to start monitoring the
        // same WebView several times.
        Logger.d("BusinessWebViewClient", LogMessageBuilder.of("启动WebView可见性监控，WebView=").append(
            view.hashCode()).toString())

        // 使用统一可见性管理器
        visibilityManager.startVisibilityMonitoring(view) { visible ->
            Logger.d("BusinessWebViewClient", "检测到可见性状态变化: $visible")
            // view.url is read when the change fires, so the notification carries the URL loaded
            // at that moment, not the one that started monitoring.
            notifyPageVisibilityToH5(view, view.url, visible)
        }
    }

    /**
     * 停止页面可见性监控和清理资源
     */
    fun stopVisibilityMonitoring(webView: WebView) {
        // WebViewFactory.destroyWebView calls this for native WebViews whose client is this class,
        // before the view is destroyed.
        Logger.d("BusinessWebViewClient", "停止WebView可见性监控，WebView=${webView.hashCode()}")

        // 使用统一可见性管理器
        visibilityManager.stopVisibilityMonitoring(webView)
    }

    /**
     * 手动触发可见性检查（供外部调用，如ViewPager场景）
     */
    fun triggerViewPagerVisibilityCheck(webView: WebView) {
        // Lets a host such as a ViewPager adapter request a recheck; any state the manager reports
        // is pushed to the page the same way as monitored changes.
        Logger.d("BusinessWebViewClient", "触发ViewPager可见性检查，WebView=${webView.hashCode()}")

        // 使用管理器的手动检查方法
        visibilityManager.checkVisibilityForViewPager(webView) { visible ->
            Logger.d("BusinessWebViewClient", "检测到可见性状态变化: $visible")
            notifyPageVisibilityToH5(webView, webView.url, visible)
        }
    }
}
