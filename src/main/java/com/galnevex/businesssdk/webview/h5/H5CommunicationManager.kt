/*
 * Reads a URL's query parameters and passes each value to a handler chosen by UrlParamParser. Only
 * search keywords have an effect: they are escaped and run in the WebView as a call to
 * window.handleSearchKeyword.
 */
package com.galnevex.businesssdk.webview.h5

import android.webkit.WebView
import com.galnevex.businesssdk.webview.url.UrlParamParser

class H5CommunicationManager(
    private val webView: WebView,
    private val urlParamParser: UrlParamParser
) {
    // 发送搜索关键词到H5
    private fun sendSearchKeywordToH5(keyword: String) {
        // 转义后放入单引号，避免关键词内容破坏或注入脚本
        val escaped = keyword.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
        val script = "javascript:window.handleSearchKeyword('$escaped')"
        webView.evaluateJavascript(script, null)
    }

    // 处理专辑ID
    private fun handleAlbumId(albumId: String) {
    }

    // 处理声音ID
    private fun handleTrackId(trackId: String) {
    }

    /**
     * 提供统一的方法入口，处理URL参数并分发到相应的处理方法
     */
    fun handleUrlParams(url: String) {
        val params = urlParamParser.parseUrlParams(url)
        // The checks run in order, so a value the parser accepts as an album ID never reaches the
        // track or keyword branches. Keys are ignored.
        params.forEach { (key, value) ->
            when {
                urlParamParser.isAlbumId(value) -> handleAlbumId(value)
                urlParamParser.isTrackId(value) -> handleTrackId(value)
                urlParamParser.isSearchKeyword(value) -> sendSearchKeywordToH5(value)
            }
        }
    }
}
