/*
 * Holds a user's account fields as plain strings in a Serializable data class.
 */
package com.telnevio.smartv3.biz.wa.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-argument constructor.
 */
data class WAUserInfo(
    val id: String = "",
    val ref: String = "",
    val refTTL: String = "",
    val platform: String = "",
    val smbTos: String = "",
    val pushname: String = "",
    val stale: String = "",
    val phoneNumber: String = ""
): JsonFieldContainer(), Serializable
