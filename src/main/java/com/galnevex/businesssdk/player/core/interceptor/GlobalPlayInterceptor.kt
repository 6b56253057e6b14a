/*
 * Decides how a Playable gets a usable URL before playback goes on. An item whose URL already
 * starts with "http" passes straight through. Otherwise the callback first gets onProcessIng, and
 * the route then depends on the channel flag and the type code. On the Fzs channel, login and a
 * listen package ID are checked and the package's validity is queried. A valid package leads to a
 * full play-URL fetch, and an invalid one to a fetch marked with a 60-second preview limit. Other
 * channels fetch the play URL directly, and each request runs on the io scheduler, delivers on the
 * main thread and is kept in one shared CompositeDisposable.
 */
package com.galnevex.businesssdk.player.core.interceptor

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.repository.TemplateRepository
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.utils.ChannelUtil
import com.galnevex.businesssdk.utils.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * Global play interceptor that handles different content types and authorization requirements
 */
class GlobalPlayInterceptor: IInterceptor {
    
    /**
     * Collects the subscription of each repository request this interceptor starts so they can be
     * disposed together; one instance shares it across all process calls.
     */
    private val compositeDisposable = CompositeDisposable()
    
    companion object {
        private const val TAG = "GlobalPlayInterceptor"
        
        // 免费/试听类型内容的试听时长（秒）
        private const val FZS_FREE_PREVIEW_DURATION = 60
    }
    
    /**
     * Only a URL whose lowercase form begins with "http" skips authorization. Anything else,
     * including a null or empty URL, first triggers onProcessIng and then is routed by type code.
     */
    override fun process(playable: Playable, callback: InterceptorCallback) {
        Logger.i(TAG, "process: id=${playable.id}, url=${playable.url}, type=${playable.type}, channel=${ChannelUtil.INSTANCE.getChannelName()}")
        
        // Check if URL is already available
        if (isValidHttpUrl(playable.url)) {
            Logger.i(TAG, "Already has valid HTTP URL, direct play")
            // The playable is passed on unchanged, and onProcessIng is not sent on this path.
            callback.onContinue(playable)
            return
        }
        
        // Process based on channel type and playable type
        Logger.i(TAG, "Needs auth for playback, processing... playable.type==${playable.type}")
        
        // 通知播放器URL正在获取中
        callback.onProcessIng()
        
        // Consider channel info first
        when (playable.type) {
            // On the Fzs channel, types 4096, 4097 and 4100 go straight to the package validity
            // check rather than through handleFzsChannelPreviewContent, although that check tests
            // login and the package ID itself.
            4096,
            4097,
            4100 -> {
                if (ChannelUtil.INSTANCE.isFzsChannel) {
                    Logger.i(TAG, "星河渠道付费专辑鉴权处理")
                    checkItemValidityFzs(playable, callback)
                } else {
                    // Standard handling for other channels
                    fetchPlayUrl(playable, callback)
                }
            }

            // Type 4098 takes the same Fzs path as every unlisted type. Off that channel every
            // type ends in fetchPlayUrl, where the type only decides whether the track duration is
            // kept.
            4098 -> {
                if (ChannelUtil.INSTANCE.isFzsChannel) {
                    Logger.i(TAG, "星河渠道试听专辑试听限制处理")
                    handleFzsChannelPreviewContent(playable, callback)
                } else {
                    // Standard handling for other channels
                    fetchPlayUrl(playable, callback)
                }
            }
            else -> {
                if (ChannelUtil.INSTANCE.isFzsChannel) {
                    Logger.i(TAG, "星河渠道免费专辑试听限制处理")
                    handleFzsChannelPreviewContent(playable, callback)
                } else {
                    // Direct URL fetch for other channel types
                    fetchPlayUrl(playable, callback)
                }
            }
        }
    }
    
    /**
     * Handle free and preview content when ChannelUtil.INSTANCE.isFzsChannel is set
     */
    private fun handleFzsChannelPreviewContent(playable: Playable, callback: InterceptorCallback) {
        // Check if user is logged in
        if (!UserManager.instance.isLogin) {
            Logger.e(TAG, "星河渠道用户未登录，免费/试听类型内容也需要登录")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }

        // Get listen package ID
        val listenPackageId = playable.getExtraString("listenPackageId")
        // isNullOrEmpty also covers a missing extra. The ID is read again inside
        // checkItemValidityFzs rather than passed on.
        if (listenPackageId.isNullOrEmpty()) {
            Logger.i(TAG, "星河渠道免费/试听类型内容无畅听包ID")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        } else {
            Logger.i(TAG, "星河渠道免费/试听类型内容有畅听包ID，检查商品有效性")
            checkItemValidityFzs(playable, callback)
        }
    }
    
    /**
     * Check if the item is valid, then fetch the play URL
     */
    private fun checkItemValidity(listenPackageId: String, playable: Playable, callback: InterceptorCallback) {
        // 确保畅听包ID和用户登录状态有效
        if (listenPackageId.isEmpty()) {
            Logger.e(TAG, "Listen package ID is empty, interrupt playing")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }
        
        if (!UserManager.instance.isLogin) {
            Logger.e(TAG, "User not logged in, interrupt playing")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }
        
        // The uid is converted with toLong only when it is non-empty, so a null or empty uid is
        // sent as 0.
        val disposable = TemplateRepository.getSkuItemValid(
            listenPackageId,
            UserManager.instance.uid?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { validItems ->
                    val isValid = validItems[listenPackageId] ?: false
                    if (isValid) {
                        Logger.i(TAG, "Listen package is valid, fetching play url")
                        fetchPlayUrl(playable, callback)
                    } else {
                        Logger.e(TAG, "Listen package is invalid, interrupt playing")
                        callback.onInterrupt(ErrorCode.AUTH_ERROR)
                    }
                },
                { error ->
                    Logger.e(TAG, "Error checking item validity: ${error.message}")
                    // Request failures use the literal code 1001 rather than ErrorCode.AUTH_ERROR.
                    callback.onInterrupt(1001)
                }
            )
        // Added as soon as subscribe returns, while the success or error lambda runs later on the
        // main thread.
        compositeDisposable.add(disposable)
    }
    
    /**
     * Check if the item is valid; falls back to a time-limited preview when it is not
     */
    private fun checkItemValidityFzs(playable: Playable, callback: InterceptorCallback) {

        // Reads the ID from the playable's extras itself, which lets process call this directly
        // for types 4096, 4097 and 4100 without the preview handler.
        val listenPackageId = playable.getExtraString("listenPackageId")
        // 确保畅听包ID和用户登录状态有效
        if (listenPackageId.isEmpty()) {
            Logger.e(TAG, "Listen package ID is empty, interrupt playing")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }

        if (!UserManager.instance.isLogin) {
            Logger.e(TAG, "User not logged in, interrupt playing")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }

        // Same validity query as checkItemValidity, including the uid-to-0 rule; only the handling
        // of an invalid package differs.
        val disposable = TemplateRepository.getSkuItemValid(
            listenPackageId,
            UserManager.instance.uid?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { validItems ->
                    val isValid = validItems[listenPackageId] ?: false
                    if (isValid) {
                        Logger.i(TAG, "Listen package is valid, fetching play url")
                        fetchPlayUrl(playable, callback)
                    } else {
                        // An invalid package does not interrupt here. It falls through to the
                        // fetch that marks the playable for a FZS_FREE_PREVIEW_DURATION-second
                        // preview.
                        Logger.e(TAG, "Listen limit one minute")
                        fetchPlayUrlWithFzsPreviewLimit(playable, callback)
                    }
                },
                { error ->
                    Logger.e(TAG, "Error checking item validity: ${error.message}")
                    callback.onInterrupt(1001)
                }
            )
        compositeDisposable.add(disposable)
    }
    
    /**
     * Fetch play URL from API
     */
    private fun fetchPlayUrl(playable: Playable, callback: InterceptorCallback) {
        val trackId = playable.id
        // Only the track ID is checked. The token is passed to queryPlayUrl whatever its value,
        // unlike in the preview fetch.
        val token = UserManager.instance.accessToken
        
        // 仅当ID为空时才执行错误回调
        if (trackId.isNullOrEmpty()) {
            Logger.e(TAG, "Track ID is empty: trackId=$trackId")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }
        
        val disposable = TrackRepository.queryPlayUrl(token, trackId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replyUrlBean ->
                    val successMessage = "Play URL fetched successfully: ${replyUrlBean.playUrl}"
                    Logger.i(TAG, successMessage)

                    // 对于试听类型内容，只保留原始时长，不改变duration
                    val isPreviewContent = playable.type == 4098
                    
                    // Update playable URL and duration
                    playable.url = replyUrlBean.playUrl
                    // For type 4098 the track's own duration is kept and the server value goes to
                    // url_duration. For example, a 300-second track with a 30-second URL keeps
                    // duration 300, with original_track_duration 300 and url_duration 30. Every
                    // other type takes the server duration directly.
                    if (isPreviewContent) {
                        // 试听类型内容保留原始时长
                        Logger.i(TAG, "Preview audio detected, Track duration: ${playable.duration}, URL info duration: ${replyUrlBean.duration}")
                        // A failure while storing the extras is only logged. The URL and size are
                        // still set and playback continues.
                        try {
                            // 将原始时长和API返回的时长存储到额外字段中
                            playable.putExtraInt("original_track_duration", playable.duration)
                            playable.putExtraInt("url_duration", replyUrlBean.duration)
                        } catch (e: Exception) {
                            Logger.e(TAG, "Error setting extra fields: ${e.message}")
                        }
                    } else {
                        // 普通内容更新时长为API返回的实际时长
                        playable.duration = replyUrlBean.duration
                    }
                    playable.size = replyUrlBean.fileSize.toInt()
                    
                    // Continue playback with updated playable
                    callback.onContinue(playable)
                },
                { error ->
                    val errorMessage = "Error fetching play URL: ${error.message}"
                    // The message is tested with isAuthorizationError: a match is reported as
                    // ErrorCode.AUTH_ERROR, and every other failure, including one with no
                    // message, as 1001.
                    Logger.e(TAG, errorMessage)
                    
                    // 检查是否为授权错误（501错误）
                    val errorCode = if (isAuthorizationError(error.message)) {
                        Logger.d(TAG, "检测到授权错误，映射为AUTH_ERROR")
                        ErrorCode.AUTH_ERROR
                    } else {
                        1001
                    }
                    
                    callback.onInterrupt(errorCode)
                }
            )
        compositeDisposable.add(disposable)
    }
    
    /**
     * Fetch play URL with FZS preview limit (60 seconds)
     */
    private fun fetchPlayUrlWithFzsPreviewLimit(playable: Playable, callback: InterceptorCallback) {

        // 最简单的空值检查，只检查是否为空字符串
        val trackId = playable.id
        // The token is checked here before any request, so a null or empty token interrupts with
        // ErrorCode.AUTH_ERROR instead of reaching the server.
        val token = UserManager.instance.accessToken

        // 仅当ID或Token为空时才执行错误回调
        if (trackId.isNullOrEmpty()) {
            Logger.e(TAG, "星河渠道: Track ID is empty: trackId=$trackId")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }

        if (token.isNullOrEmpty()) {
            Logger.e(TAG, "星河渠道: Token is empty or expired, unable to fetch play URL")
            callback.onInterrupt(ErrorCode.AUTH_ERROR)
            return
        }

        val disposable = TrackRepository.queryPlayUrl(token, trackId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replyUrlBean ->
                    Logger.i(TAG, "星河渠道获取播放URL成功: ${replyUrlBean.playUrl}")

                    // The playable's duration field is left untouched, and the preview limit is
                    // carried only in extras.
                    playable.url = replyUrlBean.playUrl
                    playable.size = replyUrlBean.fileSize.toInt()
                    
                    // 保存原始时长和URL时长
                    try {
                        playable.putExtraInt("original_track_duration", playable.duration)
                        // url_duration gets the fixed FZS_FREE_PREVIEW_DURATION rather than the
                        // server duration, and fzs_preview_mode marks the item. For a 300-second
                        // track the extras become original_track_duration 300, url_duration 60 and
                        // fzs_preview_mode true.
                        playable.putExtraInt("url_duration", FZS_FREE_PREVIEW_DURATION)
                        playable.putExtraBoolean("fzs_preview_mode", true)
                        Logger.i(TAG, "星河渠道免费/试听类型内容试听限制设置成功: 原时长=${playable.duration}秒, 试听限制=${FZS_FREE_PREVIEW_DURATION}秒")
                    } catch (e: Exception) {
                        Logger.e(TAG, "设置星河渠道试听限制失败: ${e.message}")
                    }

                    callback.onContinue(playable)
                },
                { error ->
                    Logger.e(TAG, "星河渠道获取播放URL失败: ${error.message}")
                    // Failures here are always reported as 1001, because the authorization-message
                    // mapping used in fetchPlayUrl is not applied.
                    callback.onInterrupt(1001)
                }
            )
        compositeDisposable.add(disposable)
    }
    
    /**
     * Check if the error message indicates an authorization failure
     */
    private fun isAuthorizationError(errorMessage: String?): Boolean {
        // A null or empty message is never an authorization error. The last check matches an
        // "HTTP 501" status in the text.
        if (errorMessage.isNullOrEmpty()) return false
        
        // 检查是否包含授权失败的关键词或501错误码
        return errorMessage.contains("not authorized", ignoreCase = true) ||
               errorMessage.contains("\"code\":501") ||
               errorMessage.contains("\"error_no\":501") ||
               errorMessage.contains(Regex("\\bHTTP 501\\b")) // 检查HTTP 501状态码
    }
    
    /**
     * Check if the URL starts with http or https
     */
    private fun isValidHttpUrl(url: String?): Boolean {
        // A null or empty URL counts as absent, which sends process into the authorization path.
        if (url.isNullOrEmpty()) return false
        
        val lowerCaseUrl = url.lowercase(Locale.getDefault())
        return lowerCaseUrl.startsWith("http")
    }
}
