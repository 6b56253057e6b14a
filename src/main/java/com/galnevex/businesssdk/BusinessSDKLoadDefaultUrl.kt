/*
 * Logs the given URL at debug level, then loads it unchanged into the business web view.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebView

internal fun loadDefaultUrl(url: String, webView: BusinessWebView) {
    Logger.d("BusinessSDK", "智能加载默认URL: $url")
    webView.loadUrl(url)
}
