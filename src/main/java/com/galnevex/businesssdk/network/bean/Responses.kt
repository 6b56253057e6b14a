/*
 * Defines the JSON shapes Gson reads from the platform. There is one envelope, BaseRequestInfo,
 * with subclasses that only fix its data type or add page counts. The file also holds the payloads
 * carried inside the envelope and some plain value types used by the player and the bridges.
 * SerializedName maps the snake_case JSON keys to the Kotlin names.
 */
package com.galnevex.businesssdk.network.bean

import com.google.gson.annotations.SerializedName

/** The envelope of the platform's answers: a code (0 is success), a message and the data. */
open class BaseRequestInfo<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    /**
     * Only code 0 counts as success, and a successful answer can still carry null data.
     */
    val isSuccess: Boolean get() = code == 0
}

/**
 * Has the same fields and success rule as BaseRequestInfo; BusinessApi declares its answers with
 * this type.
 */
class ApiResponse<T>(code: Int = 0, msg: String? = null, data: T? = null) : BaseRequestInfo<T>(code, msg, data)

/** A page of a list: [data] holds the items of page [page] of [totalPage]. */
class PagedApiResponse<T>(
    code: Int = 0,
    msg: String? = null,
    data: List<T>? = null,
    val page: Int = 1,
    @SerializedName("total_page") val totalPage: Int = 0,
    @SerializedName("total_count") val totalCount: Int = 0
) : BaseRequestInfo<List<T>>(code, msg, data)

/** The signed-in user's tokens; expires_in is an absolute deadline in epoch milliseconds. */
data class TokenInfo(
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("refresh_token") var refreshToken: String? = null,
    val token: String? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    val uid: String? = null,
    val scope: String? = null,
    var expires_in: Long = 0,
    val cookie: String? = null
)

/**
 * Also nested in MobileLoginData as xmUserInfo, so a mobile sign-in answer can carry the profile
 * together with the tokens.
 */
data class Profile(
    val id: Long = 0,
    val nickname: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("is_verified") val isVerified: Boolean = false,
    @SerializedName("vip_expired_at") val vipExpiredAt: Long = 0
)

data class Persona(
    val uid: Long = 0,
    val tags: List<String>? = null
)

/**
 * Unlike TokenInfo, uid is a number here and expires_in is mapped to expiresIn.
 */
data class MobileLoginData(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    val uid: Long = 0,
    @SerializedName("expires_in") val expiresIn: Long = 0,
    val cookie: String? = null,
    @SerializedName("xm_user_info") val xmUserInfo: Profile? = null
)

/**
 * Property names match the JSON keys directly, so no SerializedName is needed; access_token
 * defaults to an empty string, not null.
 */
data class OAuth2RefreshToken(
    val access_token: String = "",
    val refresh_token: String? = null,
    val expires_in: Long = 0,
    val uid: String? = null
)

/** A payment page to open: its URL and form params, with what it pays for. */
data class PayRequest(
    val url: String = "",
    val params: String? = null,
    val confirmPrefix: String = "",
    val itemIds: String = "",
    val albumId: String = ""
)

data class HistoryInfo(
    @SerializedName("album_id") val albumId: Long = 0,
    @SerializedName("album_title") val albumTitle: String? = null,
    @SerializedName("track_id") val trackId: Long = 0,
    @SerializedName("track_title") val trackTitle: String? = null,
    @SerializedName("break_second") val breakSecond: Int = 0,
    @SerializedName("played_at") val playedAt: Long = 0
)

data class AlbumInfo(
    val id: Long = 0,
    val title: String? = null,
    val img: String? = null
)

/**
 * A card groups albums under one title and style; the BusinessApi card endpoints return one of
 * these per call.
 */
data class CardInfo(
    val id: Long = 0,
    val title: String? = null,
    val style: String? = null,
    val albums: List<AlbumInfo>? = null
)

data class DeviceVipInfo(
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("expired_at") val expiredAt: Long = 0
)

data class EcoBenefitData(
    val qualified: Boolean = false,
    val message: String? = null
)

class CommonSubscribeResponse(
    code: Int = 0,
    msg: String? = null,
    data: List<AlbumInfo>? = null
) : BaseRequestInfo<List<AlbumInfo>>(code, msg, data)

/**
 * data is an Int; success is judged by code, as in every envelope.
 */
class UploadRecordResult(
    code: Int = 0,
    msg: String? = null,
    data: Int? = null
) : BaseRequestInfo<Int>(code, msg, data)

/** Seconds skipped at the start and the end of each track of an album. */
data class SkipPlayInfo(
    val albumId: String,
    val skipBeginning: Int,
    val skipEnding: Int
)

/**
 * Two flags only: whether a previous track and a next track exist.
 */
data class PreAndNextTrackInfo(
    val hasPre: Boolean,
    val hasNext: Boolean
)

/** An album's playback rate, and whether it overrides the global speed. */
data class PlaybackSpeedInfo(
    val albumId: String,
    val rate: Float,
    val useCurrentAlbum: Boolean
)

/**
 * Built by getPlaylistInfoAsync from the player. currentIndex is the player's current position,
 * and totalCount may be larger than playlist.size when the page reports more tracks than are
 * loaded.
 */
data class PlayListInfo(
    val albumId: String,
    val currentIndex: Int,
    val totalCount: Int,
    val playlist: List<com.galnevex.businesssdk.player.entity.Playable>
)

data class Template(
    val id: Int = 0,
    val title: String? = null,
    val style: String? = null,
    @SerializedName("jump_type") val jumpType: String? = null,
    @SerializedName("jump_value") val jumpValue: String? = null,
    val cards: List<TemplateCard>? = null
)

data class TemplateCard(
    val id: Long = 0,
    val title: String? = null,
    val img: String? = null
)
