/*
 * Serializable data class holding a gid's prices and pay status; the amounts and status start with
 * non-empty defaults.
 */
package com.telnevio.smartv3.model

import java.io.Serializable

data class UserAloneGameDetail(
    var gid: String = "",
    var amount: Float = 6.0f,
    var dollar: Float = 0.99f,
    var originalAmount: Float = 9.0f,
    var priceUnit: String = "",
    var payStatus: String = "Undefined"
) : JsonFieldContainer(), Serializable
