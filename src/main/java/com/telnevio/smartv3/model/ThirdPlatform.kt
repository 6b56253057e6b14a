/*
 * Mutable record tying a platform entry to a projectId, with ids, token, extra info and times. Its
 * var fields can be changed in place.
 */
package com.telnevio.smartv3.model

data class ThirdPlatform(
    var id: String = "",
    var projectId: Int = 0,
    var platform: String = "",
    var replaced: Int = 0,
    var openId: String = "",
    var accessToken: String = "",
    var extInfo: String = "",
    var unionId: String = "",
    var createTime: Long = 0,
    var updateTime: Long = 0
)
