/*
 * Hosts a web page inside this Activity, using a WebView that the BusinessSDK's webViewManager
 * creates. onCreate builds the layout, calls initWebView to create the view, attach it to the
 * container and set its progress and page-load clients, and only then calls handleIntent, which
 * needs the WebView to exist. The page is the URL from the intent extra, or the SDK's default URL
 * when that extra is missing. Back presses step through the WebView's history before closing the
 * Activity, and onDestroy detaches and destroys the WebView.
 */
package com.smart.xmlyaudiolibrary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebView
import com.galnevex.businesssdk.webview.BusinessWebViewClient
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.PageLoadCallback
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

/**
 * WebView Activity
 *
 * 负责 WebView 的加载与展示
 */
class XmlyAudioWebViewActivity : AppCompatActivity() {

    /**
     * Parent of the WebView's view; initWebView adds it here and onDestroy empties it.
     */
    private var webViewContainer: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set in initWebView and set back to null in onDestroy, so every call made through it with ?.
     * does nothing once the Activity is destroyed.
     */
    private var webView: IWebView? = null

    companion object {
        private const val TAG = "WebViewActivity"
        /**
         * Intent extra that holds the URL to open; handleIntent treats a null or empty value as
         * absent and loads the SDK default.
         */
        const val EXTRA_URL = "extra_url"
    }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置沉浸式状态栏
        setupStatusBar()

        // Must come before the findViewById calls; without it both lookups return null and the
        // progress bar and container are silently skipped.
        setContentView(R.layout.activity_webview_xmly)

        // 初始化 UI 组件
        progressBar = findViewById(R.id.progressBar)
        // The container has to be found before initWebView, or addView is skipped and the page
        // loads without being shown.
        webViewContainer = findViewById(R.id.webViewContainer)

        // 应用样式
        progressBar?.progressDrawable =
            ContextCompat.getDrawable(this, R.drawable.web_progress_bar_drawable)

        // 初始化 WebView
        initWebView()

        // 处理传入的 Intent
        handleIntent(intent)

        // 处理返回键 - 委托给 WebView 处理（新API）
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled and is never disabled, so every back press comes
                // here instead of going straight to the default finish.
                override fun handleOnBackPressed() {
                    onHandleBackPressed()
                }
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new Intent. handleIntent then loads the
        // new URL into the existing WebView, or the SDK default if the extra is empty.
        setIntent(intent)
        handleIntent(intent)
    }
    override fun onDestroy() {
        // Detach the WebView from the container and the SDK's pool before destroying it, then drop
        // the reference so later calls through webView become no-ops.
        webViewContainer?.removeAllViews()
        (webView as? BusinessWebView)?.let { BusinessSDK.getInstance().webViewManager.removeWebView(it) }
        (webView?.getView() as? WebView)?.destroy()
        webView = null
        super.onDestroy()
    }

    //endregion

    //region WebView Setup

    /**
     * 初始化 WebView
     */
    private fun initWebView() {
        val businessSDK = BusinessSDK.getInstance()

        // 创建 WebView
        webView = businessSDK.webViewManager.createWebView(this)
        // 显示浮动播放器
        businessSDK.showFloatingPlayer(this)

        // 设置 UI 事件回调
        webView?.setUIEventCallback(object : UIEventCallback {
            // Closes the Activity when the page asks for it; onDestroy then releases the WebView.
            override fun onCloseWebViewContainerRequested(callback: (Boolean, String?) -> Unit) {
                finish()
                Logger.d(TAG, "onCloseWebViewContainerRequested")
            }

            // This handler and the two tab-layout handlers below only write a log line and change
            // nothing on screen.
            override fun onNotifyPageUrl(
                url: String,
                callback: (Boolean, String?) -> Unit
            ) {
                Logger.d(TAG, "onNotifyPageUrl")
            }

            override fun onTabLayoutVisibilityQueryRequested(callback: (Boolean, String?) -> Unit) {
                Logger.d(TAG, "onTabLayoutVisibilityQueryRequested")
            }

            override fun onTabLayoutVisibilityChangeRequested(
                visibility: Boolean,
                callback: (Boolean, String?) -> Unit
            ) {
                Logger.d(TAG, "onTabLayoutVisibilityChangeRequested")
            }
        })

        // 添加 WebView 到容器
        val webViewView = webView?.getView() as? WebView
        // If getView does not return a WebView, the cast gives null, so the view is never attached
        // and no progress or page-load clients are set.
        webViewView?.let {
            webViewContainer?.addView(it)

            // 设置 WebView 相关的客户端
            setupWebViewClient(it)

            Logger.d(TAG, "WebView 初始化完成，SDK 已注册标准桥接器")
        }
    }

    /**
     * 加载默认 URL
     */
    private fun loadDefaultUrl() {
        Logger.d(TAG, "加载默认 URL")
        val businessSDK = BusinessSDK.getInstance()
        // The SDK decides which default URL to load; nothing happens if the WebView was not
        // created.
        webView?.let { businessSDK.loadDefaultUrl(it) }
    }

    /**
     * 设置沉浸式状态栏
     */
    private fun setupStatusBar() {
        try {
            // Android 11 and later use setDecorFitsSystemWindows(false); older versions use the
            // legacy layout flags. Both paths make the status bar transparent, so content draws
            // behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+
                window.setDecorFitsSystemWindows(false)
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            } else {
                // Android 10 及以下：使用传统方式
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            }
        } catch (e: Exception) {
            // A failure is only logged, and the Activity carries on with the default system bars.
            Logger.w(TAG, "设置沉浸式状态栏失败: ${e.message}")
        }
    }

    /**
     * 设置 WebView 客户端
     */
    private fun setupWebViewClient(webView: WebView) {
        // 设置 WebChromeClient - 用于处理加载进度与控制台日志
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.apply {
                    // For example, a progress of 45 shows the bar at 45, and 100 hides it until
                    // the next load starts below 100.
                    visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                    progress = newProgress
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    Logger.d(
                        TAG,
                        "Console: ${it.message()} (${it.sourceId()}:${it.lineNumber()})"
                    )
                }
                // Returning true marks the message as handled, so the only record of it is the
                // Logger line above.
                return true
            }
        }

        // 设置页面加载回调
        webView.webViewClient = BusinessWebViewClient(object : PageLoadCallback {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Logger.d(TAG, "页面开始加载: $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.d(TAG, "页面加载完成: $url")
            }


            // This deprecated String overload is kept alongside the request-based one below; both
            // return false, so the WebView loads every URL itself.
            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 返回 false 让系统继续处理
                return false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // 返回 false 让系统继续处理
                return false
            }

            // Logs the scheme and the exception, then shows a short toast on this Activity.
            override fun onSchemeError(scheme: String, ex: Exception) {
                Logger.e(TAG, "处理 Scheme 失败: $scheme", ex)
                Toast.makeText(this@XmlyAudioWebViewActivity, "无法打开链接", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    //endregion

    //region Intent Handling

    /**
     * 处理 Intent，加载指定的 URL
     */
    private fun handleIntent(intent: Intent?) {
        // With no Intent, the default URL is loaded, the same as when the extra is missing.
        if (intent == null) {
            loadDefaultUrl()
            return
        }

        val url = intent.getStringExtra(EXTRA_URL)
        // isNullOrEmpty sends both a missing extra and "" to loadDefaultUrl.
        if (!url.isNullOrEmpty()) {
            Logger.d(TAG, "加载指定 URL: $url")
            webView?.loadUrl(url)
        } else {
            loadDefaultUrl()
        }
    }

    //endregion

    //region Back Handling

    /**
     * 处理返回键 - 委托给 WebView 处理
     */
    fun onHandleBackPressed() {
        val webViewView = webView?.getView() as? WebView
        // Comparing with true also covers a null view: canGoBack then yields null, and the else
        // branch finishes the Activity.
        if (webViewView?.canGoBack() == true) {
            // WebView 可以返回，则返回上一页
            webViewView.goBack()
        } else {
            // WebView 不能返回，则关闭 Activity
            finish()
        }
    }

    //endregion
}
