/*
 * Receives the fetched stock list, stores it as JSON in user preferences and passes it to
 * StockInitializer.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.Stock

/**
 * 获取股票的回调
 */
class StockListCallback : ResponseHandler<Array<Stock>?> {
    override fun handleError(errorMsg: String) {
        StockInitializer.setSyncing(true)
        AppLogger.log("Stock -> get stock list error: $errorMsg")
    }

    override fun handleResponse(stocks: Array<Stock>?) {
        // contentToString on a null array logs "null" rather than throwing.
        AppLogger.log("Stock -> get stock result : ${stocks.contentToString()}")
        StockInitializer.setSyncing(true)
        // On a null array nothing is stored and the saved list stays as it was.
        stocks?.let {
            SpStore.getUserSp()
                .put(Stock::class.java.name + "_list", Gson().toJson(stocks.toList()))
            StockInitializer.saveStocks(stocks.toList())
        }
    }
}
