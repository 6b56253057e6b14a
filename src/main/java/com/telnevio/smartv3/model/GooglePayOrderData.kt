/*
 * Holds a purchase order's details as mutable properties with zero or empty-string defaults, so an
 * instance can be created with no arguments, and is marked Serializable alongside
 * JsonFieldContainer.
 */
package com.telnevio.smartv3.model

import java.io.Serializable

data class GooglePayOrderData(
    var consumptionState: Int = 0,
    var developerPayload: String = "",
    var kind: String = "",
    var orderId: String = "",
    var purchaseState: String = "",
    var purchaseTimeMillis: Long = 0,
    var purchaseType: Int = 0,
    var acknowledgementState: Int = 0,
    var regionCode: String = ""
) : JsonFieldContainer(), Serializable
