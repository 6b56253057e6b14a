package com.galnevex.businesssdk.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * 页面加载回调接口
 */
interface PageLoadCallback {
    /**
     * 页面开始加载
     */
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    
    /**
     * 页面加载完成
     */
    fun onPageFinished(view: WebView?, url: String?)
    
    /**
     * 处理URL加载
     */
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
    
    /**
     * 处理URL加载
     */
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    
    /**
     * scheme错误回调
     */
    fun onSchemeError(url: String, error: Exception) {
        // 默认空实现
    }
}
