/*
 * Holds client_id and user_id strings; defaults allow building an instance without arguments.
 */
package com.telnevio.smartv3.model

data class TeraBoxTokenInfo(
    val client_id: String = "",
    val user_id: String = ""
)
