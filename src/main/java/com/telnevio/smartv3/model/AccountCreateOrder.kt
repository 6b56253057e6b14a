package com.telnevio.smartv3.model

/**
 * The order the server created for a purchase; its number opens the payment page.
 */
data class AccountCreateOrder(
    var orderNum: String = "",
) : JsonFieldContainer()
