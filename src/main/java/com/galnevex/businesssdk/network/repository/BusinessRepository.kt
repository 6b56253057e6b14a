/*
 * Exposes the business endpoints as functions Java can call on the class, each returning an RxJava
 * Single. Each forwards its arguments to the BusinessApi obtained through the api getter. Default
 * arguments fill in page size and list style, so Kotlin callers can omit them. The one history
 * call served by another service is routed to CommonRepository instead.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.BusinessApi
import com.galnevex.businesssdk.network.bean.AlbumInfo
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.CardInfo
import com.galnevex.businesssdk.network.bean.DeviceVipInfo
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.network.bean.HistoryInfo
import com.galnevex.businesssdk.network.bean.PagedApiResponse
import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.network.bean.search.TextSearchResponse
import com.galnevex.businesssdk.network.bean.track.Track

import io.reactivex.rxjava3.core.Single

object BusinessRepository : Repository<BusinessApi> {
    /**
     * A getter, not a stored field: every call below asks RetrofitManager for the service afresh.
     */
    override val api: BusinessApi get() = RetrofitManager.instance(BusinessApi::class.java)

    /**
     * 获取列表信息-album.
     */
    @JvmStatic
    fun fetchAlbumList(page:Int,pageSize:Int=10,id:Long,style:String,sort:Int):Single<ApiResponse<CardInfo>> {
        // pageSize defaults to 10. Java callers see no overloads, because only @JvmStatic is
        // applied, so from Java every argument must be passed.
        return api.fetchAlbumList(page,pageSize,id,style,sort)
    }

    /**
     * 获取卡片信息-card.
     */
    @JvmStatic
    fun fetchCardList(page:Int,pageSize:Int=10,id:Long,style:String,sort:Int):Single<ApiResponse<CardInfo>> {
        return api.fetchCardList(page,pageSize,id,style,sort)
    }

    /**
     * 获取历史信息-history
     */
    @JvmStatic
    fun fetchHistoryList(page:Int,pageSize:Int=10,uid:Long,style:String="history"):Single<PagedApiResponse<HistoryInfo>> {
        // style defaults to history, so callers normally pass only paging and the user id. The
        // reply is a paged response rather than a plain list.
        return api.fetchHistoryList(page,pageSize,uid,style)
    }

    /**
     * 获取订阅信息-subscribe
     */
    @JvmStatic
    fun fetchSubscribeList(page:Int,pageSize:Int=10,uid:Long,style:String="subscribe"):Single<ApiResponse<List<AlbumInfo>>> {
        return api.fetchSubscribeList(page,pageSize,uid,style)
    }

    /**
     * 获取推荐信息-recommend
     */
    @JvmStatic
    fun fetchRecommendList(page:Int, pageSize:Int=10, id:Long, style:String="recommend", sort:Int):Single<ApiResponse<CardInfo>> {
        return api.fetchRecommendList(page,pageSize,id,style,sort)
    }

    /**
     * 获取排行信息-rank
     */
    @JvmStatic
    fun fetchRankList(page:Int, pageSize:Int=10, id:Long, style:String="rank", sort:Int):Single<ApiResponse<CardInfo>> {
        return api.fetchRankList(page,pageSize,id,style,sort)
    }

    /**
     * 根据ids获取信息-album
     */
    @JvmStatic
    fun fetchAlbumBatch(ids:String,extra:Long?=null):Single<ApiResponse<List<Album>>> {
        return api.fetchAlbumBatch(ids,extra)
    }

    /**
     * 根据ids获取信息-track
     */
    @JvmStatic
    fun fetchTrackBatch(ids:String,extra:Long?=null):Single<ApiResponse<List<Track>>> {
        return api.fetchTrackBatch(ids,extra)
    }

    /**
     * 获取通用播放历史记录.
     */
    @JvmStatic
    fun fetchCommonHistoryList(page:Int,pageSize:Int): Single<ApiResponse<List<HistoryInfo>>> {
        // Delegates to CommonRepository, which attaches the logged-in user's access token, so this
        // call does not go through BusinessApi.
        return CommonRepository.fetchCommonHistoryList(page,pageSize)
    }

    /**
     * 搜索-album
     */
    @JvmStatic
    fun searchAlbum(query:String,page:Int,pageSize:Int,extra:Long?=0): Single<ApiResponse<List<Album>>> {
        // Sort order is fixed to asc. extra defaults to 0 here, rather than null as in the batch
        // calls.
        return api.searchAlbum(query,page,pageSize,"asc",extra)
    }

    @JvmStatic
    fun fetchDeviceVipInfo(): Single<ApiResponse<DeviceVipInfo>> {
        return api.fetchDeviceVipInfo()
    }

    @JvmStatic
    fun fetchEcoBenefitQualification(thirdDeviceInfo: String,extra:Long?=null): Single<ApiResponse<EcoBenefitData>> {
        return api.fetchEcoBenefitQualification(thirdDeviceInfo,extra)
    }

    @JvmStatic
    fun textAiSearch(text:String,limit:String,romVersion:String="1.0.0"): Single<ApiResponse<TextSearchResponse>> {
        // romVersion moves to the first position of the api call, ahead of text and limit, and is
        // 1.0.0 when omitted.
        return api.textAiSearch(romVersion,text,limit)
    }
}
