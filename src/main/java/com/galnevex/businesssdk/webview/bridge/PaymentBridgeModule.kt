/*
 * Turns the page's purchase calls into payment repository requests that carry the logged-in user's
 * tokens and uid, and answers with the url and params they return. checkAlbumPermission asks the
 * track repository instead and answers with the permission flag and message. Every request runs
 * through RxHelper's scheduler and is kept in one CompositeDisposable, which release() clears.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.PayRequest
import com.galnevex.businesssdk.network.repository.PayRepository
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.player.util.RxHelper
import com.galnevex.businesssdk.webview.IWebView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * Purchases: the platform's payment page for tracks, an album or VIP, and whether an album may be
 * played. The payment itself happens on the platform's page.
 */
class PaymentBridgeModule(private val webView: IWebView) : JSBridgeModule {
    private val disposables = CompositeDisposable()

    override fun getModuleName(): String = "PaymentBridge"

    override fun getSupportedMethods(): List<String> =
        listOf("payTracks", "payAlbum", "payVip", "checkAlbumPermission")

    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        val user = UserManager.getInstance()
        // Only checkAlbumPermission may run without login. Every pay method is refused with 3001
        // first.
        if (methodName != "checkAlbumPermission" && !user.isLogin()) {
            callback?.onError(3001, "请先登录")
            return
        }
        // Missing tokens are sent as empty strings rather than null.
        val accessToken = user.getAccessToken().orEmpty()
        val refreshToken = user.getRefreshToken().orEmpty()
        val uid = user.getUid()
        val extraInfo = params.optString("clientExtraInfo", "")
        val request: Single<PayRequest> = when (methodName) {
            "payTracks" -> PayRepository.payTracks(accessToken, refreshToken, uid,
                params.optString("trackIds", ""), params.optString("albumId", ""), extraInfo)
            "payAlbum" -> PayRepository.payAlbum(accessToken, refreshToken, uid, params.optString("albumId", ""), extraInfo)
            "payVip" -> PayRepository.payVip(accessToken, refreshToken, uid, params.optString("skuId", ""), extraInfo)
            "checkAlbumPermission" -> {
                // A missing or non-numeric albumId, such as "" or "abc", is refused with 1004
                // before any request is made.
                val albumId = params.optString("albumId", "").toLongOrNull()
                if (albumId == null) {
                    callback?.onError(1004, "albumId不能为空")
                    return
                }
                disposables.add(
                    TrackRepository.verifyAlbumPermission(albumId)
                        .compose(RxHelper.threadScheduler())
                        .subscribe({ callback?.onSuccess(mapOf("hasPermission" to it.hasPermission, "message" to it.message)) },
                            { callback?.onError(6001, "验证失败: ${it.message}") })
                )
                return
            }
            else -> {
                callback?.onError(1004, "不支持的方法: $methodName")
                return
            }
        }
        // Pay requests that fail answer 6002, while a failed permission check answers 6001.
        disposables.add(
            request.compose(RxHelper.threadScheduler())
                .subscribe({ callback?.onSuccess(mapOf("url" to it.url, "params" to it.params)) },
                    { callback?.onError(6002, "支付请求失败: ${it.message}") })
        )
    }

    override fun release() {
        // clear() disposes the requests still running, so their callbacks never fire afterwards.
        // The container still accepts new requests.
        disposables.clear()
    }
}
