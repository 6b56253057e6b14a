/*
 * Maps the JSON fields of one track: its id, title, duration, and creation and update times.
 */
package com.galnevex.businesssdk.network.bean.album

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so missing keys leave zero or empty values.
 */
data class LastUptrack(

    /**
     * 声音id
     */
    @SerializedName("track_id")
    val trackId: Long = 0,

    /**
     * 声音标题
     */
    @SerializedName("track_title")
    val trackTitle: String = "",

    /**
     * 时长
     */
    @SerializedName("duration")
    val duration: Float = 0f,

    @SerializedName("created_at")
    val createdAt: Long = 0,

    @SerializedName("updated_at")
    val updatedAt: Long = 0

)
