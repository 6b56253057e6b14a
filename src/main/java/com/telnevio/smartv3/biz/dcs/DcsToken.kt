/*
 * Mutable token record whose fields all default to empty or zero; unlike the sibling models it is
 * not Serializable.
 */
package com.telnevio.smartv3.biz.dcs

data class DcsToken(
    var refresh_token: String = "",
    var expires_in: Int = 0,
    var session_key: String = "",
    var client_id: String = "",
    var access_token: String = "",
    var scope: String = "",
    var session_secret: String = "",
    var time: String = "",
    var timestamp: Long = 0
)
