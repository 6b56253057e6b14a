package com.telnevio.smartv3.model

/**
 * The user's membership: when the latest game membership ends and the server's time (epoch ms).
 */
data class UserMember(
    var latestGameMemberDateTime: Long = 0,
    var serverDateTime: Long = 0,
) : JsonFieldContainer()
