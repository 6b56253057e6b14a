package com.galnevex.businesssdk.player.entity

/**
 * One item of the play list: a track with what the player and the pages show of it. [url] holds
 * the track id until the play URL has been fetched.
 */
class Playable {
    var id: String = ""
    var title: String = ""
    /** seconds */
    var duration: Int = 0
    var size: Int = 0
    var artist: String = ""
    var url: String = ""
    var imgUrl: String = ""
    var playCount: Long = 0
    var albumImgUrl: String = ""
    var albumTitle: String = ""
    var albumId: String = ""
    var payType: Int = 0
    var type: Int = 0
    private val extras: MutableMap<String, Any> = HashMap()

    fun putExtraInt(key: String, value: Int) {
        extras[key] = value
    }

    fun putExtraString(key: String, value: String) {
        extras[key] = value
    }

    fun putExtraBoolean(key: String, value: Boolean) {
        extras[key] = value
    }

    /** 0 when unset; numbers read back from JSON may come as Double. */
    fun getExtraInt(key: String): Int = (extras[key] as? Number)?.toInt() ?: 0

    fun getExtraString(key: String): String = extras[key] as? String ?: ""

    fun getExtraBoolean(key: String): Boolean = extras[key] as? Boolean ?: false

    /** A track that belongs to no album cannot be recorded as played. */
    fun invalidAlbum(): Boolean = albumId.isEmpty() || albumId == "0"

    override fun equals(other: Any?): Boolean = other is Playable && other.id == id && other.albumId == albumId

    override fun hashCode(): Int = id.hashCode() * 31 + albumId.hashCode()

    override fun toString(): String = "Playable(id=$id, title=$title, albumId=$albumId, url=$url)"
}
