/*
 * Carries access and refresh tokens plus an expires_in count, all defaulting empty.
 */
package com.telnevio.smartv3.model

data class TeraBoxToken(
    val expires_in: Long = 0,
    val refresh_token: String = "",
    val access_token: String = ""
)
