package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * One order of the user's account (a watch face or a membership): payStatus "Payed" once paid;
 * elePath is the picture of what was bought.
 */
data class OrderContentData(
    var orderNum: String = "",
    var subject: String = "",
    var amount: Double = 0.0,
    var payStatus: String = "",
    var createdAt: String = "",
    var elePath: String = "",
) : JsonFieldContainer(), Serializable
