package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.Initializer
import com.android.mltcode.paycertificationapi.ReceiverRegistrar
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleStock

/**
 * Keeps the watch's stock quotes: on the first minute tick and then at StockTimeTickReceiver's
 * interval, a bound watch that shows stocks gets the server's quotes (StockListCallback stores and
 * sends them).
 */
object StockInitializer : Initializer {

    /** The server's stock quotes (the server stand-in answers it). */
    const val STOCK_LIST_URL = "/stock/list"

    private var syncing = false

    override fun initialize(app: Application) {
        ReceiverRegistrar.registerReceiver(
            app,
            StockTimeTickReceiver(),
            IntentFilter(Intent.ACTION_TIME_TICK),
            Context.RECEIVER_EXPORTED,
        )
    }

    fun setSyncing(syncing: Boolean) {
        this.syncing = syncing
    }

    fun syncStock() {
        if (!BleConnector.isBound() || !DeviceStatus.isStockSupported()) return
        NetWorkUtils.post(STOCK_LIST_URL, emptyMap<String, String>(), StockListCallback())
    }

    /** Sends the quotes to the watch in place of the ones it has. */
    fun saveStocks(stocks: List<Stock>) {
        AppLogger.log("Stock -> send ${stocks.size} stocks")
        val list = stocks.mapIndexed { i, stock ->
            BleStock(stock.symbol, stock.price, stock.preClose, stock.change).also { it.mId = i }
        }
        BleConnector.sendList(BleKey.STOCK, BleKeyFlag.RESET, list)
    }
}
