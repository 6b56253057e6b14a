/*
 * Keeps one process-wide manager that creates, caches, configures and tears down BusinessWebView
 * instances keyed by a string id. A new view gets its settings and clients first, then a
 * NativeJSBridge with its bridge modules, and only then goes into the pool. Loading and teardown
 * are posted to a main-thread coroutine scope, so the view work happens after the calling method
 * has returned. Lookups such as getWebView, getUIBridgeModule and setUIEventCallback read the same
 * ConcurrentHashMap that create and destroy modify.
 */
package com.galnevex.businesssdk.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.bridge.AudioBridgeModule
import com.galnevex.businesssdk.webview.bridge.AuthBridgeModule
import com.galnevex.businesssdk.webview.bridge.DeviceBridgeModule
import com.galnevex.businesssdk.webview.bridge.NativeJSBridge
import com.galnevex.businesssdk.webview.bridge.PaymentBridgeModule
import com.galnevex.businesssdk.webview.bridge.SearchBridgeModule
import com.galnevex.businesssdk.webview.bridge.ThirdAuthBridgeModule
import com.galnevex.businesssdk.webview.bridge.UIBridgeModule
import com.galnevex.businesssdk.webview.bridge.UcBridgeModule
import com.galnevex.businesssdk.webview.bridge.UtilBridgeModule
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WebView管理类
 * 支持系统WebView
 */
class WebViewManager private constructor(private val context: Context) {
    
    /**
     * Holds the lazily created singleton; every factory and initialize overload funnels into the
     * same instance field.
     */
    companion object {
        /**
         * Volatile makes a write from inside the synchronized block visible to threads that read
         * the field without taking the lock.
         */
        @Volatile
        private var instance: WebViewManager? = null
        
        /**
         * 获取WebViewManager实例
         * @param context 上下文
         * @return WebViewManager实例
         */
        fun getInstance(context: Context?): WebViewManager {
            // A null context throws here, while initialize only logs and returns.
            if (context == null) {
                Logger.e("WebViewManager", "WebViewManager.getInstance 失败：Context为null")
                throw IllegalArgumentException("Context不能为null")
            }
            
            // Double-checked locking: the second null check inside the lock stops two racing
            // threads from both constructing. Only the application context is kept, so the
            // singleton never holds an Activity; later calls with another context get the first
            // instance back.
            return instance ?: synchronized(this) {
                instance ?: WebViewManager(context.applicationContext).also { instance = it }
            }
        }
        
        /**
         * 初始化WebViewManager (已废弃，推荐使用getInstance方法)
         * @param context 上下文
         */
        @Deprecated("推荐使用 getInstance(context, useX5WebView) 代替", ReplaceWith("getInstance(context, false)"))
        fun initialize(context: Context?) {
            // Delegates to the two-argument overload with false.
            initialize(context, false)
        }
        
        /**
         * 初始化WebViewManager (已废弃，推荐使用getInstance方法)
         * @param context 上下文
         */
        @Deprecated("推荐使用 getInstance(context, useX5WebView) 代替", ReplaceWith("getInstance(context, useX5WebView)"))
        fun initialize(context: Context?, useX5WebView: Boolean) {
            // Rejects null here so that getInstance, which would throw, is never reached with it.
            if (context == null) {
                Logger.e("WebViewManager", "WebViewManager.initialize 失败：Context为null")
                return
            }
            // 使用getInstance确保正确的双重检查锁定
            getInstance(context)
        }
        
        /**
         * 获取WebViewManager实例
         * @param context 上下文
         * @return WebViewManager实例
         */
        fun getInstance(context: Context?, useX5WebView: Boolean): WebViewManager {
            if (context == null) {
                Logger.e("WebViewManager", "WebViewManager.getInstance 失败：Context为null")
                throw IllegalArgumentException("Context不能为null")
            }
            
            // Same lazy creation as getInstance(context), sharing the same instance and lock.
            return instance ?: synchronized(this) {
                instance ?: WebViewManager(context.applicationContext).also { instance = it }
            }
        }
    }
    
    /**
     * Dispatchers.Main runs launched blocks on the UI thread, which WebView calls require; launch
     * returns at once.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Id-to-view cache; entries leave it only through destroyWebView, destroyAll, removeWebView or
     * the stale-entry check in createWebView.
     */
    private val webViewPool = ConcurrentHashMap<String, BusinessWebView>()
    
    /**
     * 创建或获取WebView实例，不自动加载默认URL
     * @param context 上下文
     * @param webViewId WebView ID
     * @return BusinessWebView实例
     */
    fun createWebView(context: Context, webViewId: String = ""): BusinessWebView {
        // Delegates to the three-argument overload with auto-loading off.
        return createWebView(context, webViewId, false)
    }
    
    /**
     * 创建或获取WebView实例 (统一获取方法)
     * @param context 上下文
     * @param webViewId WebView ID
     * @param autoLoadDefaultUrl 是否自动加载默认URL
     * @return BusinessWebView实例
     */
    fun createWebView(context: Context, webViewId: String = "", autoLoadDefaultUrl: Boolean = false): BusinessWebView {
        // ID为空时使用当前时间戳加随机后缀作为ID
        val id = if (webViewId.isBlank()) {
            "${System.currentTimeMillis()}_${java.util.UUID.randomUUID()}"
        } else {
            // A blank id becomes "<millis>_<random UUID>". That id is not returned, so such a view
            // is reachable later only through the returned object or destroyAll.
            webViewId
        }
        
        // 首先查找是否已经创建过
        val cachedWebView = webViewPool[id]
        // On a cache hit the stored object is reused instead of creating a second view for the
        // same id.
        if (cachedWebView != null) {
            // 检查缓存的WebView是否仍然有效
            val nativeWebView = cachedWebView.getWebView()
            // A null native WebView marks the cached entry as stale; it is dropped and creation
            // falls through below.
            if (nativeWebView == null) {
                // WebView已销毁，从缓存中移除并重新创建
                Logger.w("WebViewManager", "Found destroyed WebView with id: $id, removing and creating new one")
                webViewPool.remove(id)
            } else {
                Logger.d("WebViewManager", "Reusing existing WebView with id: $id")
                
                // Each reuse with the flag set queues another load of the default URL, even if a
                // page is already showing.
                if (autoLoadDefaultUrl) {
                    loadDefaultUrl(cachedWebView)
                }
                
                return cachedWebView
            }
        }
        
        // 创建新的WebView实例
        val newWebView = BusinessWebView(context)
        // Settings and clients are applied before the bridge is attached, and the view enters the
        // pool only after both steps finish.
        setupWebView(newWebView, context)
        registerJSBridges(newWebView, context)
        webViewPool[id] = newWebView
        
        Logger.d("WebViewManager", "Created new WebView with id: $id")
        
        if (autoLoadDefaultUrl) {
            loadDefaultUrl(newWebView)
        }
        
        return newWebView
    }
    
    /**
     * 为指定WebView加载默认URL
     * @param webView BusinessWebView实例
     * @return 是否成功开始加载
     */
    fun loadDefaultUrl(webView: BusinessWebView): Boolean {
        // The URL is read from config when this method is called; the load itself runs later on
        // the main thread.
        val url = BusinessSDK.getInstance().configManager.getWebViewUrl()
        
        // 异步加载URL
        mainScope.launch {
            Logger.d("WebViewManager", "Loading default URL: $url")
            webView.loadUrl(url)
        }
        
        // Returns true whether or not the load later succeeds.
        return true // 总是返回true，表示开始加载过程
    }
    
    /**
     * 为指定WebView加载默认URL (根据webViewId)
     * @param webViewId WebView实例ID
     * @return 是否成功开始加载
     */
    fun loadDefaultUrl(webViewId: String): Boolean {
        val webView = getWebView(webViewId)
        // Gives false only when the id is not in the pool.
        return if (webView != null) {
            loadDefaultUrl(webView)
        } else {
            false
        }
    }
    
    /**
     * 检查WebView是否已经被销毁
     * @param webView 要检查的WebView实例
     * @return 是否已被销毁
     */
    private fun isWebViewDestroyed(webView: WebView): Boolean {
        // Treats a view with no parent that is not attached to a window as destroyed; any
        // exception while checking also counts as destroyed.
        return try {
            // 如果没有父容器且未附加到窗口，认为已被销毁
            webView.parent == null && !webView.isAttachedToWindow
        } catch (e: Exception) {
            // 如果发生任何异常，认为是已销毁的状态
            Logger.w("WebViewManager", "WebView状态检查异常，认为已销毁: ${e.message}")
            true
        }
    }
    
    /**
     * 注册外部WebView实例到IWebView框架
     * 用于支持外部WebView实例
     * @param externalWebView 外部WebView实现
     * @param providerId WebView提供方标识
     * @return 注册的WebView实例
     */
    fun registerExternalWebView(externalWebView: IWebView, providerId: String = "external"): IWebView {
        Logger.d("WebViewManager", "注册外部WebView，提供方: $providerId")
        
        // External views get the same bridge and modules but are not put into the pool, so the
        // id-based methods cannot see them.
        return try {
            // 设置JSBridge
            val nativeBridge = NativeJSBridge(externalWebView)
            // The bridge is attached before any modules are registered on it.
            externalWebView.setJSBridge(nativeBridge)
            
            // 注册所有功能模块
            registerModules(externalWebView, nativeBridge)
            
            Logger.d("WebViewManager", "外部WebView注册完成，提供方: $providerId")
            externalWebView
        } catch (e: Exception) {
            Logger.e("WebViewManager", "注册外部WebView失败: ${e.message}", e)
            throw e
        }
    }
    
    /**
     * 注册所有功能模块到JSBridge
     */
    private fun registerJSBridges(webView: BusinessWebView, context: Context) {
        // 创建NativeJSBridge新架构
        val nativeBridge = NativeJSBridge(webView)
        webView.setJSBridge(nativeBridge)
        
        // 注册所有功能模块
        registerModules(webView, nativeBridge)
        
        Logger.d("WebViewManager", "Native JSBridge架构注册完成")
    }
    
    /**
     * 内部方法：注册功能模块到NativeJSBridge
     */
    private fun registerModules(webView: IWebView, nativeBridge: NativeJSBridge) {
        try {
            // If this or any constructor below throws, the error is logged and swallowed. Modules
            // registered before the failure stay, later ones are missing, and the caller still
            // gets the view.
            val playerManager = BusinessSDK.getInstance().getPlayerManager()
            
            // 注册所有功能模块
            nativeBridge.registerModule(AudioBridgeModule(webView, playerManager))
            // The modules are registered in this fixed sequence; getModule("UIBridge") elsewhere
            // depends on UIBridgeModule being among them.
            nativeBridge.registerModule(AuthBridgeModule(webView))
            nativeBridge.registerModule(PaymentBridgeModule(webView))
            nativeBridge.registerModule(UtilBridgeModule(webView))
            nativeBridge.registerModule(UcBridgeModule(webView))
            nativeBridge.registerModule(ThirdAuthBridgeModule(webView))
            nativeBridge.registerModule(SearchBridgeModule(webView))
            nativeBridge.registerModule(UIBridgeModule(webView))
            nativeBridge.registerModule(DeviceBridgeModule(webView))
            
            Logger.d("WebViewManager", "All JSBridge modules registered successfully")
        } catch (e: Exception) {
            Logger.e("WebViewManager", "Failed to register JSBridge modules: ${e.message}", e)
        }
    }
    
    /**
     * 设置WebView
     */
    private fun setupWebView(businessWebView: BusinessWebView, context: Context) {
        // If no native view exists, configuration is skipped, but createWebView still attaches the
        // bridge and pools the wrapper.
        val webView = businessWebView.getWebView()
        if (webView == null) {
            Logger.e("WebViewManager", "Failed to get native WebView")
            return
        }
        
        // 配置WebView设置
        webView.settings.apply {
            // JavaScript and DOM storage are turned on so the page scripts and the bridge can run.
            javaScriptEnabled = true  // 🔥 确保JavaScript启用
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            loadsImagesAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // Compatibility mode allows some insecure content on secure pages instead of blocking
            // all of it.
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        }
        
        // 🔥 debugMode开启时启用调试 - 这样才能看到真正的JavaScript错误
        WebView.setWebContentsDebuggingEnabled(BusinessSDK.isInitialized() && BusinessSDK.getInstance().config.debugMode)
        
        // 设置WebViewClient和WebChromeClient
        webView.webViewClient = BusinessWebViewClient()
        webView.webChromeClient = BusinessWebChromeClient()
    }
    
    /**
     * 销毁所有已注册的WebView实例
     */
    fun destroyAll() {
        // 简单遍历所有注册的WebView并逐一销毁
        val webViewIds = webViewPool.keys().toList()
        for (webViewId in webViewIds) {
            destroyWebView(webViewId)
        }
    }
    
    /**
     * 销毁指定的WebView实例
     * @param webViewId 要销毁的WebView实例ID
     */
    fun destroyWebView(webViewId: String) {
        // Removal is synchronous, so lookups fail right away, while the view teardown runs later
        // on the main thread.
        val webView = webViewPool.remove(webViewId)
        if (webView != null) {
            mainScope.launch {
                try {
                    // 1. 停止加载和JavaScript执行
                    webView.loadUrl("about:blank")
                    
                    // 2. 停止可见性监控
                    val nativeWebView = webView.getWebView()
                    if (nativeWebView != null) {
                        // The cast yields null for any other client, which skips the monitoring
                        // stop.
                        val client = nativeWebView.webViewClient as? BusinessWebViewClient
                        client?.stopVisibilityMonitoring(nativeWebView)
                    }
                    
                    // 3. 清除历史记录
                    nativeWebView?.clearHistory()
                    
                    // 4. 从父容器中移除
                    val parent = nativeWebView?.parent
                    // The view is detached from its parent before destroy is called.
                    if (parent is ViewGroup) {
                        parent.removeView(nativeWebView)
                    }
                    
                    // 5. 最后销毁WebView实例
                    nativeWebView?.destroy()
                    
                    Logger.d("WebViewManager", "Successfully destroyed WebView with id: $webViewId")
                } catch (e: Exception) {
                    // A failure at any step is logged, and the remaining steps for this view are
                    // skipped.
                    Logger.e("WebViewManager", "Failed to destroy WebView with id $webViewId: ${e.message}", e)
                }
            }
        }
    }
    
    /**
     * 从池中移除指定的WebView实例（不销毁）
     * @param webView 要移除的WebView实例
     */
    fun removeWebView(webView: BusinessWebView) {
        // Removes the first pool entry whose value equals this view and leaves the view alive; the
        // caller owns its teardown.
        webViewPool.values.remove(webView)
    }
    
    /**
     * 获取UIBridgeModule实例
     * @param webViewId WebView实例ID
     * @return UIBridgeModule实例，如果未找到则返回null
     */
    fun getUIBridgeModule(webViewId: String): UIBridgeModule? {
        // Returns null if the id, the bridge or the module is missing, if the module has another
        // type, or if the lookup throws.
        return try {
            val webView = webViewPool[webViewId]
            val jsBridge = webView?.getJSBridge()
            val module = jsBridge?.getModule("UIBridge")
            if (module is UIBridgeModule) module else null
        } catch (e: Exception) {
            Logger.e("WebViewManager", "获取UIBridge模块失败: ${e.message}", e)
            null
        }
    }
    
    /**
     * 获取指定id的webView
     * @param webViewId webview的ID标识符
     * @return 返回对应ID的BusinessWebView实例，如果不存在则返回null
     */
    fun getWebView(webViewId: String): BusinessWebView? {
        return webViewPool[webViewId]
    }
    
    /**
     * 设置UI事件回调
     * @param webViewId WebView实例ID
     * @param callback UI事件回调接口实例
     */
    fun setUIEventCallback(webViewId: String, callback: UIEventCallback?) {
        // A null callback is passed through to the module unchanged.
        try {
            val webView = webViewPool[webViewId]
            if (webView == null) {
                Logger.e("WebViewManager", "WebView not found for id: $webViewId")
                return
            }
            
            val jsBridge = webView.getJSBridge()
            // If the module is missing or of another type, nothing is set, yet the log line below
            // still runs.
            val uiBridge = jsBridge?.getModule("UIBridge") as? UIBridgeModule
            uiBridge?.setUIEventCallback(callback)
            
            Logger.d("WebViewManager", "UI事件回调已设置: ${callback != null}")
        } catch (e: Exception) {
            Logger.e("WebViewManager", "设置UI事件回调失败: ${e.message}", e)
        }
    }
}
