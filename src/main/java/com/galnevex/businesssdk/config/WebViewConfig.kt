package com.galnevex.businesssdk.config

import android.webkit.WebSettings

/**
 * WebView 配置
 */
data class WebViewConfig(
    val debugMode: Boolean = false,
    val enableJavaScript: Boolean = true,
    val enableDomStorage: Boolean = true,
    val allowFileAccess: Boolean = true,
    val allowMixedContent: Boolean = true,
    val cacheMode: Int = WebSettings.LOAD_DEFAULT,
    val userAgent: String? = null
)
