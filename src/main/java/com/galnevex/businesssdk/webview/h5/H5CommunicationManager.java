/*
 * Reads the query parameters of a page URL through an injected UrlParamParser and acts on each
 * value by its kind. Each value is tested as an album id, then as a track id, then as a search
 * keyword. Keywords are passed into the loaded page by calling a JavaScript function on the
 * WebView.
 */
package com.galnevex.businesssdk.webview.h5;

import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.webview.url.UrlParamParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * H5通信管理器
 * 负责处理Android与H5页面之间的通信
 */
public final class H5CommunicationManager {
    @NotNull
    private final WebView webView;

    @NotNull
    private final UrlParamParser urlParamParser;

    public H5CommunicationManager(@NotNull final WebView webView, @NotNull final UrlParamParser urlParamParser) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(urlParamParser, "urlParamParser");
        this.webView = webView;
        this.urlParamParser = urlParamParser;
    }

    /**
     * 发送搜索关键词到H5
     */
    private void sendSearchKeywordToH5(String keyword) {
        // 调用H5页面的特定函数，关键词作为转义后的字符串字面量传入
        String script = "javascript:window.handleSearchKeyword(" + JSONObject.quote(keyword) + ")";
        // JSONObject.quote wraps the keyword in double quotes and escapes quotes and backslashes,
        // so a"b arrives in the page as the string a"b. WebView methods must be called on the
        // thread that owns the WebView.
        this.webView.evaluateJavascript(script, null);
    }

    /**
     * 处理URL参数
     */
    public void handleUrlParams(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Map<String, String> urlParams = this.urlParamParser.parseUrlParams(url);

        // Only values are tested, not keys, and the first matching test wins. With
        // DefaultUrlParamParser, ?q=jazz&id=42 sends 42 to the album branch, because any all-digit
        // value also passes isAlbumId. It sends jazz to the page, and blank values match nothing.
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            String key = entry.getKey();
            String first = entry.getValue();
            if (this.urlParamParser.isAlbumId(first)) {
                // 处理专辑ID
                handleAlbumId(first);
            } else if (this.urlParamParser.isTrackId(first)) {
                // 处理音轨ID
                handleTrackId(first);
            } else if (this.urlParamParser.isSearchKeyword(first)) {
                // 发送搜索关键词到H5
                sendSearchKeywordToH5(first);
            }
        }
    }

    /**
     * 处理专辑ID
     */
    private void handleAlbumId(String albumId) {
    }

    /**
     * 处理音轨ID
     */
    private void handleTrackId(String trackId) {
    }
}
