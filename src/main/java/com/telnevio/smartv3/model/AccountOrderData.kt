package com.telnevio.smartv3.model

/**
 * One page of the account's orders.
 */
data class AccountOrderData(
    var content: List<OrderContentData> = emptyList(),
) : JsonFieldContainer()
