/*
 * Wraps the SDK's network repositories and Android navigation behind the BusinessService contract.
 * Each fetch method follows the same pattern: it reads the current user id where needed, asks a
 * repository for an RxJava stream, runs the request on the IO scheduler and delivers the result or
 * error to the nullable callback on the main thread. Every subscription goes into one shared
 * CompositeDisposable, so a single dispose() call cancels all requests still in flight. The jump
 * methods build implicit Intents keyed by custom action strings and start them from the held
 * Context, logging any launch failure instead of throwing.
 */
package com.galnevex.businesssdk.service

import android.content.Context

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.AlbumInfo
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.BaseRequestInfo
import com.galnevex.businesssdk.network.bean.CardInfo
import com.galnevex.businesssdk.network.bean.CommonSubscribeResponse
import com.galnevex.businesssdk.network.bean.DeviceVipInfo
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.network.bean.HistoryInfo
import com.galnevex.businesssdk.network.bean.PagedApiResponse
import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.network.bean.search.TextSearchResponse
import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.network.repository.BusinessRepository
import com.galnevex.businesssdk.network.repository.CommonRepository
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.utils.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 业务服务实现类
 */
class BusinessServiceImpl(
        private val context: Context
) : BusinessService() {

    companion object {
        /**
         * Log tag passed to every Logger call in this class, so all of its success, warning and
         * failure lines can be filtered together.
         */
        private const val TAG = "BusinessServiceImpl"
    }

    /**
     * Owns every request subscription created here. Adding each one lets dispose() cancel them all
     * at once, so no callback fires after the owner has torn down.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Always asks for the first page of ten items with the fixed card type "2xN". A missing or
     * non-numeric uid is sent as 0, for example uid "abc" becomes 0L while "1024" becomes 1024L. A
     * null callback still lets the request run, and its result is then dropped.
     */
    override fun fetchAlbumList(cardId: Int, callback: Callback<ApiResponse<CardInfo>>?) {
        val disposable = BusinessRepository.fetchAlbumList(
                pageNo = 1,
                pageSize = 10,
                uid = UserManager.instance.uid?.toLongOrNull() ?: 0,
                cardType = "2xN",
                cardId = cardId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> callback?.onSuccess(response) },
                        { error ->
                            Logger.e(TAG, "获取专辑列表失败: cardId=$cardId", error)
                            callback?.onError(error)
                        }
                )
        // Registration has to follow subscribe(), because subscribe() is what returns the
        // Disposable that dispose() later clears.
        compositeDisposable.add(disposable)
    }

    /**
     * Unlike the paged card calls, the uid is passed through as nullable rather than defaulted to
     * 0, so a missing or non-numeric uid reaches the repository as null. The ids string is
     * forwarded unchanged, and both outcomes are logged with it.
     */
    override fun fetchAlbumBatch(ids: String, callback: Callback<ApiResponse<List<Album>>>?) {
        Logger.d(TAG, "批量获取专辑信息: ids=$ids")
        
        // 调用业务层API接口
        val disposable = BusinessRepository.fetchAlbumBatch(
            ids = ids,
            uid = UserManager.instance.uid?.toLongOrNull()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "批量获取专辑信息成功: ids=$ids")
                    // Runs on the main thread because of observeOn, so the callback may touch UI
                    // directly.
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "批量获取专辑信息失败: ids=$ids", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Same first-page, ten-item request as fetchAlbumList, except that the card type is computed
     * from cardId through BusinessService.getStyleByCardId rather than fixed. Callers therefore
     * get a style that matches the card they ask for.
     */
    override fun fetchCardList(cardId: Int, callback: Callback<ApiResponse<CardInfo>>?) {
        val disposable = BusinessRepository.fetchCardList(
                pageNo = 1,
                pageSize = 10,
                uid = UserManager.instance.uid?.toLongOrNull() ?: 0,
                cardType = BusinessService.getStyleByCardId(cardId),
                cardId = cardId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> callback?.onSuccess(response) },
                        { error ->
                            Logger.e(TAG, "获取卡片列表失败: cardId=$cardId", error)
                            callback?.onError(error)
                        }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Paging is left to the caller: page and limit are forwarded as given and no uid is sent.
     * Errors reach the callback without being logged here.
     */
    override fun fetchCommonHistoryList(page: Int, limit: Int, callback: Callback<ApiResponse<List<HistoryInfo>>>?) {
        val disposable = BusinessRepository.fetchCommonHistoryList(
            page = page,
            limit = limit
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { error -> callback?.onError(error) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Reads from CommonRepository, not BusinessRepository, and hands the callback a
     * CommonSubscribeResponse directly rather than one wrapped in ApiResponse. Paging values are
     * forwarded unchanged.
     */
    override fun fetchCommonSubscribeList(page: Int, limit: Int, callback: Callback<CommonSubscribeResponse>?) {
        Logger.d(TAG, "获取通用订阅列表: page=$page, limit=$limit")
        
        // 调用业务层API接口
        val disposable = CommonRepository.fetchCommonSubscribeList(
            page = page,
            limit = limit
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { error -> callback?.onError(error) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Takes no user or device arguments here, so everything the request needs is left to the
     * repository. Errors go to the callback without a log line.
     */
    override fun fetchDeviceVipInfo(callback: Callback<ApiResponse<DeviceVipInfo>>?) {
        Logger.d(TAG, "获取设备VIP信息")
        
        // 调用业务层API接口
        val disposable = BusinessRepository.fetchDeviceVipInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { error -> callback?.onError(error) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * thirdDeviceInfo is forwarded as an opaque string together with a nullable uid; as in
     * fetchAlbumBatch, a missing or non-numeric uid becomes null rather than 0.
     */
    override fun fetchEcoBenefitQualification(
        thirdDeviceInfo: String,
        callback: Callback<ApiResponse<EcoBenefitData>>?
    ) {
        Logger.d(TAG, "查询生态权益资格: thirdDeviceInfo=$thirdDeviceInfo")
        
        // 调用业务层API接口
        val disposable = BusinessRepository.fetchEcoBenefitQualification(
            thirdDeviceInfo = thirdDeviceInfo,
            uid = UserManager.instance.uid?.toLongOrNull()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { error -> callback?.onError(error) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Fixed to page 1, size 10 and card type "history", with the uid defaulting to 0. The callback
     * receives a PagedApiResponse rather than the ApiResponse used by the common history call.
     */
    override fun fetchHistoryList(callback: Callback<PagedApiResponse<HistoryInfo>>?) {
        val disposable = BusinessRepository.fetchHistoryList(
                pageNo = 1,
                pageSize = 10,
                uid = UserManager.instance.uid?.toLongOrNull() ?: 0,
                cardType = "history"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> callback?.onSuccess(response) },
                        { error -> callback?.onError(error) }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Same first-page, ten-item shape as the other card lists, with the card type fixed to "rank"
     * and the cardId passed through.
     */
    override fun fetchRankList(cardId: Int, callback: Callback<ApiResponse<CardInfo>>?) {
        val disposable = BusinessRepository.fetchRankList(
                pageNo = 1,
                pageSize = 10,
                uid = UserManager.instance.uid?.toLongOrNull() ?: 0,
                cardType = "rank",
                cardId = cardId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> callback?.onSuccess(response) },
                        { error ->
                            Logger.e(TAG, "获取排行榜失败: cardId=$cardId", error)
                            callback?.onError(error)
                        }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Same request shape as fetchRankList, with the card type fixed to "recommend". Failures are
     * logged with the cardId before they reach the callback.
     */
    override fun fetchRecommendList(cardId: Int, callback: Callback<ApiResponse<CardInfo>>?) {
        val disposable = BusinessRepository.fetchRecommendList(
                pageNo = 1,
                pageSize = 10,
                uid = UserManager.instance.uid?.toLongOrNull() ?: 0,
                cardType = "recommend",
                cardId = cardId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> callback?.onSuccess(response) },
                        { error ->
                            Logger.e(TAG, "获取推荐列表失败: cardId=$cardId", error)
                            callback?.onError(error)
                        }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the user's subscribed albums as a plain list, always the first ten with card type
     * "subscribe"; a missing uid is sent as 0.
     */
    override fun fetchSubscribeList(callback: Callback<ApiResponse<List<AlbumInfo>>>?) {
        val disposable = BusinessRepository.fetchSubscribeList(
                pageNo = 1,
                pageSize = 10,
                uid = UserManager.instance.uid?.toLongOrNull() ?: 0,
                cardType = "subscribe"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> callback?.onSuccess(response) },
                        { error -> callback?.onError(error) }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Track counterpart of fetchAlbumBatch: ids are passed as a single string and the uid as
     * nullable, with both outcomes logged.
     */
    override fun fetchTrackBatch(ids: String, callback: Callback<ApiResponse<List<Track>>>?) {
        Logger.d(TAG, "批量获取声音信息: ids=$ids")
        
        // 调用业务层API接口
        val disposable = BusinessRepository.fetchTrackBatch(
            ids = ids,
            uid = UserManager.instance.uid?.toLongOrNull()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "批量获取声音信息成功: ids=$ids")
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "批量获取声音信息失败: ids=$ids", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Unlike the fixed first-page calls, paging, sort order and trackId all come from the caller,
     * and limit is sent as the repository's pageSize. The stream comes from TrackRepository rather
     * than BusinessRepository.
     */
    override fun fetchTrackList(albumId: Long, trackId:Long, page: Int, limit: Int, sort: String, callback: Callback<TrackPage>?) {
        Logger.d(TAG, "获取专辑音频列表: albumId=$albumId, page=$page, limit=$limit, sort=$sort")
        
        // 获取用户UID
        val uid = UserManager.instance.uid?.takeIf { it.isNotEmpty() } ?: "0"
        val uidLong = uid.toLong()
        
        // 调用业务层API接口
        val disposable = TrackRepository.queryTracks(
            albumId = albumId,
            sort = sort,
            page = page,
            pageSize = limit,
            uid = uidLong,
            trackId = trackId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "获取专辑音频列表成功: albumId=$albumId")
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "获取专辑音频列表失败: albumId=$albumId", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Opens track playback through the shared play action, with jump_type "track" and the id as a
     * Long extra. No matching activity or any other launch error is only logged, so callers get no
     * signal of failure.
     */
    override fun jumpTrackInfo(trackId: Long) {
        try {
            Logger.d(TAG, "跳转到音频详情: trackId=$trackId")
            val intent = android.content.Intent().apply {
                action = "com.galnevex.business.action.play"
                putExtra("jump_type", "track")
                putExtra("track_id", trackId)
                // The held Context may not be an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
                addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // ActivityNotFoundException from an unhandled action ends here too, so this method
            // never throws to its caller.
            Logger.e(TAG, "跳转到音频详情失败: trackId=$trackId", e)
        }
    }

    /**
     * Album counterpart of jumpTrackInfo: it uses the same play action and tells the two apart
     * only by jump_type "album" and the album_id extra.
     */
    override fun jumpAlbumInfoList(albumId: Long) {
        try {
            Logger.d(TAG, "跳转到专辑详情: albumId=$albumId")
            val intent = android.content.Intent().apply {
                action = "com.galnevex.business.action.play"
                putExtra("jump_type", "album")
                putExtra("album_id", albumId)
                addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.e(TAG, "跳转到专辑详情失败: albumId=$albumId", e)
        }
    }

    /**
     * Convenience form that behaves as the three-argument jumpWith with no extra value, so no
     * ext_value extra is added and the listen and content_pool types open the list page.
     */
    override fun jumpWith(jumpType: String, jumpValue: String) {
        jumpWith(jumpType, jumpValue, null)
    }

    /**
     * Maps a configured jump type to an Intent. The type is lowercased first, so "Album" and
     * "ALBUM" both match the album branch, while extValue is compared exactly. An unknown type
     * starts nothing, and any launch error is logged rather than thrown.
     */
    override fun jumpWith(jumpType: String, jumpValue: String, extValue: String?) {
        try {
            Logger.d(TAG, "根据配置跳转: type=$jumpType, value=$jumpValue, extValue=$extValue")

            // 根据配置的跳转类型进行相应的跳转
            when (jumpType.lowercase()) {
                "album" -> {
                    // 专辑详情页
                    val intent = android.content.Intent().apply {
                        action = "com.galnevex.business.action.play"  // 统一使用 action.play
                        putExtra("jump_type", "album")
                        // A non-numeric jumpValue becomes 0L rather than failing, for example
                        // "12345" gives 12345L but "abc" gives 0L, and the target page receives
                        // album id 0.
                        putExtra("album_id", jumpValue.toLongOrNull() ?: 0L)
                        // 添加额外值字段（如果有）
                        extValue?.let { putExtra("ext_value", it) }
                        // ext_value is added only when extValue is non-null, so the receiver must
                        // treat a missing key as absent rather than empty.
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "track" -> {
                    // 音频播放页
                    val intent = android.content.Intent().apply {
                        action = "com.galnevex.business.action.play"
                        putExtra("jump_type", "track")
                        // Uses the same numeric fallback as the album branch: an unparseable
                        // jumpValue sends track id 0.
                        putExtra("track_id", jumpValue.toLongOrNull() ?: 0L)
                        // 添加额外值字段（如果有）
                        extValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "listen" -> {
                    // 听列表页，根据extValue判断是rank还是list页面
                    val action = when (extValue) {
                        "rank" -> "com.galnevex.business.action.rank"  // 排行榜页面
                        else -> "com.galnevex.business.action.list"   // 默认列表页面
                    }
                    // Only the exact, case-sensitive string "rank" selects the rank action; null,
                    // "Rank" or any other value falls through to the list action.
                    val intent = android.content.Intent().apply {
                        this.action = action
                        putExtra("jump_type", "listen")
                        // The numeric id goes under the generic jump_value key as a Long, unlike
                        // the album and track branches, which use dedicated id keys.
                        putExtra("jump_value", jumpValue.toLongOrNull() ?: 0L)
                        // 添加扩展值字段（如果有）
                        extValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "content_pool" -> {
                    // 内容池，也根据extValue判断页面类型
                    val action = when (extValue) {
                        "rank" -> "com.galnevex.business.action.rank"
                        else -> "com.galnevex.business.action.list"
                    }
                    // Builds the same action choice and extras as the listen branch and differs
                    // from it only in the jump_type value, so the receiving page tells the two
                    // apart by that extra.
                    val intent = android.content.Intent().apply {
                        this.action = action
                        putExtra("jump_type", "content_pool")
                        putExtra("jump_value", jumpValue.toLongOrNull() ?: 0L)
                        // 添加扩展值字段（如果有）
                        extValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "url" -> {
                    // URL跳转
                    val intent = android.content.Intent().apply {
                        // Goes to its own url action; because jumpValue is not parsed, any string,
                        // including an empty one, is forwarded as is.
                        action = "com.galnevex.business.action.url"  // 统一使用 action.url
                        putExtra("jump_type", "url")
                        putExtra("jump_value", jumpValue)
                        // 添加扩展值字段（如果有）
                        extValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "page" -> {
                    // 页面跳转
                    val intent = android.content.Intent().apply {
                        // A separate page action is set here, so page targets are resolved apart
                        // from the play, list, rank and url handlers.
                        action = "com.galnevex.business.action.page"  // 统一添加 action
                        putExtra("jump_type", "page")
                        // This branch and the url branch forward jumpValue as the raw string; the
                        // other branches send a Long under their id key.
                        putExtra("jump_value", jumpValue)
                        // 添加扩展值字段（如果有）
                        extValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                else -> {
                    // Unsupported types only produce a warning: no Intent is started and no error
                    // reaches the caller.
                    Logger.w(TAG, "不支持的跳转类型: $jumpType")
                }
            }
        } catch (e: Exception) {
            // Logs every input value so that a failed launch can be traced back to the
            // configuration entry that caused it.
            Logger.e(TAG, "跳转失败: type=$jumpType, value=$jumpValue, extValue=$extValue", e)
        }
    }

    /**
     * Variant used by configurations that carry a second type and value: subJumpType is sent under
     * the "title" key, and subJumpValue takes the place of extValue both as ext_value and as the
     * rank-or-list selector. Branch matching and numeric fallbacks work as in the three-argument
     * form.
     */
    override fun jumpWith(jumpType: String, jumpValue: String, subJumpType:String?, subJumpValue: String?) {
        try {
            Logger.d(TAG, "根据配置跳转: type=$jumpType, value=$jumpValue, title=$subJumpType, extValue=$subJumpValue")

            // 根据配置的跳转类型进行相应的跳转
            when (jumpType.lowercase()) {
                "album" -> {
                    // 专辑详情页
                    val intent = android.content.Intent().apply {
                        // Apart from the extra title key, this branch builds the same Intent as
                        // the album branch of the three-argument jumpWith.
                        action = "com.galnevex.business.action.play"  // 统一使用 action.play
                        putExtra("jump_type", "album")
                        // A non-numeric jumpValue again becomes album id 0L rather than aborting
                        // the jump.
                        putExtra("album_id", jumpValue.toLongOrNull() ?: 0L)
                        // 添加标题字段（如果有）
                        subJumpType?.let { putExtra("title", it) }
                        // 添加额外值字段（如果有）
                        subJumpValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "track" -> {
                    // 音频播放页
                    val intent = android.content.Intent().apply {
                        action = "com.galnevex.business.action.play"
                        putExtra("jump_type", "track")
                        putExtra("track_id", jumpValue.toLongOrNull() ?: 0L)
                        // 添加标题字段（如果有）
                        subJumpType?.let { putExtra("title", it) }
                        // 添加额外值字段（如果有）
                        subJumpValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "listen" -> {
                    // 听列表页，根据extValue判断是rank还是list页面
                    val action = when (subJumpValue) {
                        "rank" -> "com.galnevex.business.action.rank"  // 排行榜页面
                        else -> "com.galnevex.business.action.list"   // 默认列表页面
                    }
                    // The action was chosen from subJumpValue, so a subJumpValue of "rank" opens
                    // the rank page even though the same string is also sent as ext_value.
                    val intent = android.content.Intent().apply {
                        this.action = action
                        putExtra("jump_type", "listen")
                        putExtra("jump_value", jumpValue.toLongOrNull() ?: 0L)
                        // 添加标题字段（如果有）
                        subJumpType?.let { putExtra("title", it) }
                        // 添加扩展值字段（如果有）
                        subJumpValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "content_pool" -> {
                    // 内容池，也根据extValue判断页面类型
                    val action = when (subJumpValue) {
                        "rank" -> "com.galnevex.business.action.rank"
                        else -> "com.galnevex.business.action.list"
                    }
                    // As in the listen branch, the only difference is the jump_type extra, and
                    // title is added only when subJumpType is non-null.
                    val intent = android.content.Intent().apply {
                        this.action = action
                        putExtra("jump_type", "content_pool")
                        putExtra("jump_value", jumpValue.toLongOrNull() ?: 0L)
                        // 添加标题字段（如果有）
                        subJumpType?.let { putExtra("title", it) }
                        // 添加扩展值字段（如果有）
                        subJumpValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "url" -> {
                    // URL跳转
                    val intent = android.content.Intent().apply {
                        action = "com.galnevex.business.action.url"  // 统一使用 action.url
                        putExtra("jump_type", "url")
                        // The raw string is forwarded with no numeric parsing, so URL and page
                        // targets keep their full text.
                        putExtra("jump_value", jumpValue)
                        // 添加标题字段（如果有）
                        subJumpType?.let { putExtra("title", it) }
                        // 添加扩展值字段（如果有）
                        subJumpValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "page" -> {
                    // 页面跳转
                    val intent = android.content.Intent().apply {
                        action = "com.galnevex.business.action.page"  // 统一添加 action
                        putExtra("jump_type", "page")
                        putExtra("jump_value", jumpValue)
                        // 添加标题字段（如果有）
                        subJumpType?.let { putExtra("title", it) }
                        // 添加扩展值字段（如果有）
                        subJumpValue?.let { putExtra("ext_value", it) }
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                else -> {
                    // Same fallback as the three-argument form: nothing is launched for an unknown
                    // type.
                    Logger.w(TAG, "不支持的跳转类型: $jumpType")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "跳转失败: type=$jumpType, value=$jumpValue, title=$subJumpType, extValue=$subJumpValue", e)
        }
    }

    /**
     * The uid is read once at call time and sent as nullable, so a logged-out user searches with
     * null. The query and paging values are forwarded to the repository without checks.
     */
    override fun searchAlbum(query: String, page: Int, limit: Int, callback: Callback<ApiResponse<List<Album>>>?) {
        // 获取当前登录用户的UID
        val uid = UserManager.instance.uid?.toLongOrNull()
        Logger.d(TAG, "搜索专辑: query=$query, page=$page, limit=$limit,  uid=$uid")
        
        val disposable = BusinessRepository.searchAlbum(query, page, limit, uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "搜索专辑成功: query=$query")
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "搜索专辑失败: query=$query", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * limit stays a String all the way to the repository, so callers must already send it in the
     * form the service expects.
     */
    override fun textAiSearch(text: String, limit: String, callback: Callback<ApiResponse<TextSearchResponse>>?) {
        Logger.d(TAG, "文本AI搜索: text=$text, limit=$limit")
        
        val disposable = BusinessRepository.textAiSearch(text, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "文本AI搜索成功: text=$text")
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "文本AI搜索失败: text=$text", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Goes through CommonRepository, and the callback receives the bare BaseRequestInfo, leaving
     * callers to read success or failure from its fields.
     */
    override fun subscribeAlbum(albumId: Long, callback: Callback<BaseRequestInfo>?) {
        Logger.d(TAG, "订阅专辑: albumId=$albumId")
        
        // 调用业务层API接口
        val disposable = CommonRepository.subscribeAlbum(albumId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "订阅专辑成功: albumId=$albumId")
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "订阅专辑失败: albumId=$albumId", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Mirror of subscribeAlbum with the same logging and callback flow; no local state records the
     * subscription change.
     */
    override fun unsubscribeAlbum(albumId: Long, callback: Callback<BaseRequestInfo>?) {
        Logger.d(TAG, "取消订阅专辑: albumId=$albumId")
        
        // 调用业务层API接口
        val disposable = CommonRepository.unsubscribeAlbum(albumId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.d(TAG, "取消订阅专辑成功: albumId=$albumId")
                    callback?.onSuccess(response)
                },
                { error ->
                    Logger.e(TAG, "取消订阅专辑失败: albumId=$albumId", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * The permission result is handed to the callback as AuthResult exactly as the repository
     * emits it. Only failures are logged.
     */
    override fun verifyAlbumPermission(albumId: Long, callback: Callback<AuthResult>?) {
        Logger.d(TAG, "验证专辑权限: albumId=$albumId")
        
        // 调用业务层API接口
        val disposable = TrackRepository.verifyAlbumPermission(albumId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> callback?.onSuccess(response) },
                { error ->
                    Logger.e(TAG, "验证专辑权限失败: albumId=$albumId", error)
                    callback?.onError(error)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * 清理资源
     */
    fun dispose() {
        // clear() disposes every tracked request, so no pending callback fires afterwards. Unlike
        // dispose(), it leaves the container open, so later fetch calls on this instance still
        // register and run normally.
        compositeDisposable.clear()
    }
}
