/*
 * Creates and tears down WebViews obtained from WebViewManager, and keeps one
 * H5CommunicationManager per native WebView under that WebView's hashCode as a string.
 * createWebView registers the manager, and handleUrlParams looks it up when BusinessWebViewClient
 * routes a URL. destroyWebView removes the entry, stops visibility monitoring and destroys the
 * view. The shared urlParamParser is captured when each manager is created, so replacing it
 * affects only WebViews created afterwards.
 */
package com.galnevex.businesssdk.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

import com.galnevex.businesssdk.ErrorReporter
import com.galnevex.businesssdk.LogMessageBuilder
import com.galnevex.businesssdk.config.WebViewConfig
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.h5.H5CommunicationManager
import com.galnevex.businesssdk.webview.url.DefaultUrlParamParser
import com.galnevex.businesssdk.webview.url.UrlParamParser

/**
 * WebView工厂类，负责WebView的创建和初始化逻辑
 */
object WebViewFactory {
    
    /**
     * URL参数解析器 - 在WebView级别管理
     */
    private var urlParamParser: UrlParamParser = DefaultUrlParamParser()
    
    /**
     * WebView级别的H5通信管理器映射 - 使用WebView的hashCode作为key
     */
    private val h5CommunicationManagers = mutableMapOf<String, H5CommunicationManager>()
    
    /**
     * 配置WebView的具体实现
     */
    private fun setupWebViewWithConfig(webView: IWebView?, config: WebViewConfig) {
        // 处理调试模式
        if (config.debugMode && webView is BusinessWebView) {
            // Content debugging is a process-wide static switch, so configuring one debug-mode
            // BusinessWebView turns it on for every WebView in the app.
            webView.webView?.let { nativeWebView ->
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

    }

    

    /**
     * 创建WebView实例
     * @param context Context实例
     * @param config WebView配置
     * @return 创建的WebView实例
     */
    fun createWebView(context: Context, config: WebViewConfig? = null): IWebView {
        val manager = WebViewManager.getInstance(context, false)
        
        // 创建webView
        val webView = manager.createWebView(context)

        // 统一设置H5通信功能
        webView.webView?.let { nativeWebView ->
            // 在WebView级别创建H5通信管理器（直接传递native WebView）
            val h5CommunicationManager = H5CommunicationManager(nativeWebView, urlParamParser)

            // 使用WebView的hashCode作为key存储H5通信管理器
            val webViewKey = nativeWebView.hashCode().toString()
            // handleUrlParams later recomputes this key from the native WebView that
            // BusinessWebViewClient passes in, so lookups match only that same instance.
            h5CommunicationManagers[webViewKey] = h5CommunicationManager
        } ?: run {
            Logger.e("WebViewFactory", "Failed to create WebView instance")
            // When the IWebView has no native WebView, no manager is registered and the config is
            // not applied. The wrapper is still returned, so callers must handle a null webView.
            return webView
        }

        // 应用配置
        config?.let { setupWebViewWithConfig(webView, it) }
        
        return webView
    }
    
    /**
     * 销毁WebView
     */
    fun destroyWebView(webView: IWebView) {
        try {
            // Only BusinessWebView instances are cleaned up; other IWebView types pass through
            // untouched.
            if (webView is BusinessWebView) {
                // 从WebViewManager池中移除
                WebViewManager.getInstance(webView.context, false).removeWebView(webView)
                val nativeWebView = webView.webView
                if (nativeWebView != null) {
                    // 停止可见性监控并清理资源
                    try {
                        // Monitoring is stopped only when the installed client is a
                        // BusinessWebViewClient. A failure here is logged so the rest of the
                        // teardown continues.
                        val webViewClient = nativeWebView.webViewClient
                        if (webViewClient is BusinessWebViewClient) {
                            webViewClient.stopVisibilityMonitoring(nativeWebView)
                            Logger.d("WebViewFactory", "已清理WebView可见性监听器")
                        }
                    } catch (e: Exception) {
                        Logger.w("WebViewFactory", "清理可见性监听器失败", e)
                    }
                    
                    // 从父容器中移除
                    (nativeWebView.parent as? ViewGroup)?.removeView(nativeWebView)
                    
                    // 清理WebView内容
                    nativeWebView.loadUrl("about:blank")
                    // about:blank is loaded first to replace the current page. clearCache(true)
                    // clears the application's shared WebView cache, including files on disk, not
                    // only this view's entries.
                    nativeWebView.clearHistory()
                    nativeWebView.clearCache(true)
                    
                    // 清理H5通信管理器
                    val webViewKey = nativeWebView.hashCode().toString()
                    // The key is recomputed from the same native instance, so it matches the entry
                    // stored by createWebView.
                    h5CommunicationManagers.remove(webViewKey)
                    
                    // 最后销毁
                    nativeWebView.destroy()
                }
            }
        } catch (e: Exception) {
            // An exception anywhere above aborts the remaining teardown steps for this WebView,
            // including map removal and destroy(), and is only reported.
            ErrorReporter.logError(e, LogMessageBuilder.of("Error destroying WebView: "), "WebViewFactory")
        }
    }
    
    /**
     * 处理URL参数
     */
    fun handleUrlParams(webView: android.webkit.WebView, url: String) {
        val webViewKey = webView.hashCode().toString()
        val h5CommunicationManager = h5CommunicationManagers[webViewKey]

        // A WebView not created through createWebView has no entry, so its URLs get no parameter
        // handling, and a warning is logged for each URL.
        if (h5CommunicationManager == null) {
            Logger.w("WebViewFactory", "No H5CommunicationManager found for WebView")
            return
        }

        // 调用URL参数处理方法
        h5CommunicationManager.handleUrlParams(url)
    }
    
    /**
     * 设置URL参数解析器（全局，影响新创建的WebView）
     */
    fun setUrlParamParser(parser: UrlParamParser) {
        // Takes effect at the next createWebView, where the parser is passed to the new
        // H5CommunicationManager.
        urlParamParser = parser
    }
}
