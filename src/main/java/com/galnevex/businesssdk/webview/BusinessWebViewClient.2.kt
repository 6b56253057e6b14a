/*
 * Drives a WebView's navigation and page lifecycle. URL loads are first offered to the optional
 * PageLoadCallback, then routed by handleUrl to one of three outcomes: a header-adding reload for
 * one payment host, an external app for non-HTTP schemes, or the WebView itself. When a page
 * finishes, it injects a small JavaScript bridge onto window.BusinessSDK, starts visibility
 * monitoring through its own WebViewVisibilityManager and pushes the current visibility into the
 * page. After that, each state the manager reports to its lambda is pushed the same way. Load,
 * error and SSL events are logged, and SSL errors cancel the load.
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

import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.visibility.WebViewVisibilityManager

class BusinessWebViewClient(
    private val pageLoadCallback: PageLoadCallback? = null
) : WebViewClient() {

    /**
     * Both scripts create window.BusinessSDK and its functions only when they are missing, so
     * injecting them again after every page load leaves functions the page defined itself in
     * place.
     */
    companion object {
        // JavaScript桥接代码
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
         * 创建页面状态通知JavaScript代码
         */
        private fun createVisibilityJS(visible: Boolean): String {
            // The Boolean is interpolated as a bare JavaScript literal, e.g. visible=false yields
            // "_pageVisible = false;". The script stores the flag, installs getPageVisibility and
            // onPageVisibilityChanged only if they are absent, and then calls the saved callback.
            // Only one callback is kept, so a later registration replaces an earlier one, and each
            // registration fires at once with the current flag.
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

    /**
     * 存储WebView对应的可见性管理器
     */
    private val visibilityManager = WebViewVisibilityManager()


    /**
     * Used on API 24 and later; the callback gets first say, and returning true stops the WebView
     * from loading the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // 首先让回调处理URL请求
        if (pageLoadCallback?.shouldOverrideUrlLoading(view, request) == true) {
            return true
        }

        val url = request.url.toString()
        return handleUrl(view, url)
    }

    /**
     * String-based overload for platforms that predate the request-based version; it follows the
     * same order.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 首先让回调处理URL请求
        if (pageLoadCallback?.shouldOverrideUrlLoading(view, url) == true) {
            return true
        }

        return handleUrl(view, url)
    }

    /**
     * Returns true when it has dealt with the URL and false to let the WebView load it. URL
     * parameters are handed to WebViewFactory before any branch, so they are processed even for
     * URLs that end up loaded normally.
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        Logger.d("BusinessWebViewClient", "Handling URL: $url")

        // 检查并处理URL参数
        WebViewFactory.handleUrlParams(view, url)

        // 处理微信支付特殊URL
        if (url.startsWith("https://wx.tenpay.com")) {
            Logger.d("BusinessWebViewClient", "处理微信支付URL，添加Referer头")
            // Returning true cancels the original navigation, and the same URL is loaded again
            // with this fixed Referer header added.
            view.loadUrl(url, mapOf("Referer" to "https://m.media.example"))
            return true
        }

        // 处理自定义scheme
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Logger.d("BusinessWebViewClient", "尝试启动外部应用处理scheme: $url")
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Needed because view.context is not guaranteed to be an Activity, and starting an
                // activity from another context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
                Logger.d("BusinessWebViewClient", "成功启动外部应用处理scheme: $url")
                return true
            } catch (e: Exception) {
                Logger.e("BusinessWebViewClient", "启动外部应用失败: $url", e)
                // 通知错误回调
                pageLoadCallback?.onSchemeError(url, e)
                // When no app can take the intent, startActivity throws ActivityNotFoundException;
                // the callback is told, and the WebView is left to try the URL itself.
                return false // 让WebView继续处理
            }
        }

        return false
    }

    /**
     * 注入JavaScript桥接
     */
    private fun injectBridgeJavaScript(view: WebView?) {
        // evaluateJavascript runs asynchronously in the current page, so the result lambda fires
        // later; a null view skips injection.
        view?.evaluateJavascript(BRIDGE_JS) { result ->
            Logger.d("BusinessWebViewClient", "Bridge JavaScript injection result: $result")
        }
    }

    /**
     * 通知H5页面可见性状态变化
     */
    fun notifyPageVisibilityToH5(view: WebView?, url: String?, visible: Boolean? = null) {
        if (view == null) return

        try {
            // 决定可见性状态
            val isVisible = visible ?: visibilityManager. isWebViewVisible(view)
            Logger.d("BusinessWebViewClient", "页面状态通知 - URL: $url, 可见: $isVisible")
            // 执行JavaScript，包含所有相关API
            val visibilityJS = createVisibilityJS(isVisible)
            view.evaluateJavascript(visibilityJS) { result ->
                Logger.d("BusinessWebViewClient", "页面状态通知结果: $isVisible, JS执行结果: $result")
            }
        } catch (e: Exception) {
            // 捕获任何异常
            Logger.w("BusinessWebViewClient", "通知页面可见性失败", e)
        }
    }

    /**
     * Bridge injection comes before the visibility script, and the page callback is told last,
     * after visibility has already been pushed to the page.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.d("BusinessWebViewClient", "Page finished loading: $url")

        // 注入JavaScript桥接
        injectBridgeJavaScript(view)

        if (view != null) {
            // 启动可见性监听
            startVisibilityMonitoring(view)

            Logger.d("BusinessWebViewClient", "页面加载完成，立即检查可见性状态")

            notifyPageVisibilityToH5(view, url, visibilityManager.isWebViewVisible(view))
        }

        // 通知回调
        pageLoadCallback?.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.d("BusinessWebViewClient", "Page started loading: $url")

        // 通知回调
        pageLoadCallback?.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Logger.e("BusinessWebViewClient", "Resource error: ${error?.description}, code: ${error?.errorCode}, url: ${request?.url}")
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        Logger.e("BusinessWebViewClient", "HTTP error: ${errorResponse?.statusCode}, url: ${request?.url}")
    }

    /**
     * super is not called; cancelling the handler stops the load instead of proceeding past the
     * certificate error.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger.e("BusinessWebViewClient", "SSL Error: $error")
        // 拒绝不安全的SSL连接
        handler?.cancel()
    }

    /**
     * 停止可见性监听（公开API）
     * @param webView 要停止监听的WebView
     */
    fun stopVisibilityMonitoring(webView: WebView) {
        Logger.d("BusinessWebViewClient", "停止WebView可见性监控，WebView=${webView.hashCode()}")
        visibilityManager.stopVisibilityMonitoring(webView)
    }

    /**
     * 手动触发ViewPager可见性检查（公开API）
     *
     * @param webView 需要检查的WebView
     */
    fun triggerViewPagerVisibilityCheck(webView: WebView) {
        Logger.d("BusinessWebViewClient", "触发ViewPager可见性检查，WebView=${webView.hashCode()}")
        visibilityManager.checkVisibilityForViewPager(webView) { isVisible ->
            Logger.d("BusinessWebViewClient", "检测到可见性状态变化: $isVisible")
            notifyPageVisibilityToH5(webView, webView.url, isVisible)
        }
    }

    /**
     * 启动页面可见性监听
     */
    private fun startVisibilityMonitoring(view: WebView) {
        Logger.d("BusinessWebViewClient", "启动WebView可见性监控，WebView=${view.hashCode()}")

        visibilityManager.startVisibilityMonitoring(view) { isVisible ->
            Logger.d("BusinessWebViewClient", "检测到可见性状态变化: $isVisible")
            notifyPageVisibilityToH5(view, view.url, isVisible)
        }
    }
}
