package com.telnevio.smartv3.model

/**
 * A stock quote as the app's server lists it; the stock sync sends symbol and prices to the watch
 * (BleStock).
 */
data class Stock(
    var symbol: String = "",
    var name: String = "",
    var price: Float = 0f,
    var preClose: Float = 0f,
    var change: Float = 0f
)
