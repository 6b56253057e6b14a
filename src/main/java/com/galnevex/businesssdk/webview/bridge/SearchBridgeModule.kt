/*
 * Runs the page's album searches on BusinessRepository through RxHelper's scheduler and answers
 * with the response's data. Each subscription is kept in disposables, so release() can stop
 * requests still running.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.network.repository.BusinessRepository
import com.galnevex.businesssdk.player.util.RxHelper
import com.galnevex.businesssdk.webview.IWebView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/** Searches of the platform's albums. */
class SearchBridgeModule(private val webView: IWebView) : JSBridgeModule {
    private val disposables = CompositeDisposable()

    override fun getModuleName(): String = "SearchBridge"

    override fun getSupportedMethods(): List<String> = listOf("searchAlbum", "textSearch")

    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        when (methodName) {
            "searchAlbum" -> {
                val query = params.optString("query", "")
                // An empty or missing query is refused with 1004 before any request. page and
                // pageSize default to 1 and 20.
                if (query.isEmpty()) {
                    callback?.onError(1004, "query不能为空")
                    return
                }
                disposables.add(
                    BusinessRepository.searchAlbum(query, params.optInt("page", 1), params.optInt("pageSize", 20))
                        .compose(RxHelper.threadScheduler())
                        .subscribe({ callback?.onSuccess(it.data ?: emptyList<Any>()) },
                            { callback?.onError(5001, "搜索失败: ${it.message}") })
                )
            }
            "textSearch" -> {
                val text = params.optString("text", "")
                if (text.isEmpty()) {
                    callback?.onError(1004, "text不能为空")
                    return
                }
                disposables.add(
                    BusinessRepository.textAiSearch(text, params.optString("limit", "10"))
                        .compose(RxHelper.threadScheduler())
                        .subscribe({ callback?.onSuccess(it.data) },
                            { callback?.onError(5001, "搜索失败: ${it.message}") })
                )
            }
            else -> callback?.onError(1004, "不支持的方法: $methodName")
        }
    }

    /**
     * Disposes the running searches, so no callback reaches the page after release.
     */
    override fun release() {
        disposables.clear()
    }
}
