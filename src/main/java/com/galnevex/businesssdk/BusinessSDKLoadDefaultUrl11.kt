/*
 * Logs a URL at debug level, then asks the given BusinessWebView to load it.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebView
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.loadDefaultUrl(url: String, webView: BusinessWebView) {
    Logger.d("BusinessSDK", "智能加载默认URL: $url")
    webView.loadUrl(url)
}
