/*
 * Publishes two quotes on a LocalCloudServer, starts StockInitializer and fires ACTION_TIME_TICK
 * broadcasts, then checks what the bound watch receives under BleKey.STOCK. The first rig's watch
 * leaves mSupportStock unset and must get nothing. A second rig, with mSupportStock = 1 and a
 * second initialize, must get exactly one RESET packet. tearDown removes the list stored under
 * listKey before closing the rig and stopping the server.
 */
package com.telnevio.smartv3.initializer

import android.content.Intent
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleStock
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stock sync: on the minute tick a bound watch that shows stocks gets the quotes published on the server. */
@RunWith(RobolectricTestRunner::class)
class StockInitializerTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig
    /**
     * The class name plus "_list"; tearDown removes this key so a later test does not start with
     * these quotes.
     */
    private val listKey = Stock::class.java.name + "_list"

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        rig = WatchRig()
        SdkBootstrap.initialize(rig.app)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
    }

    @After
    fun tearDown() {
        SpStore.userSp.remove(listKey, true)
        rig.close()
        server.stop()
    }

    private fun stocksSent() = rig.watch.mReceived.filter { it.mBleKey == BleKey.STOCK }

    @Test
    fun theMinuteTickSendsThePublishedQuotesToTheWatch() {
        val stocks = listOf(Stock("AAPL", "Apple", 190.5f, 188f, 2.5f), Stock("MSFT", "Microsoft", 410f, 415f, -5f))
        stocks.forEach { server.publishStock(it.symbol, it.name, it.price, it.preClose, it.change) }
        StockInitializer.initialize(rig.app)

        // a watch without stocks gets none
        rig.bind()
        // The minute tick is sent by hand as a broadcast.
        rig.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        rig.idle()
        // Nothing is sent to a watch that leaves mSupportStock unset.
        assertEquals(0, stocksSent().size)

        // The first rig is closed and replaced by one whose watch reports stock support before it
        // binds.
        rig.close()
        rig = WatchRig()
        rig.watch.mDeviceInfo.mSupportStock = 1
        rig.bind()
        // a fresh receiver syncs on its first tick
        StockInitializer.initialize(rig.app)
        rig.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        val end = System.currentTimeMillis() + 10_000
        // Polls every 10 ms for up to 10 s, because the quotes are fetched from the server before
        // they are sent.
        while (stocksSent().isEmpty() && System.currentTimeMillis() < end) {
            rig.idle()
            Thread.sleep(10)
        }
        val sent = stocksSent().single()
        assertEquals(BleKeyFlag.RESET, sent.mBleKeyFlag)
        // Each quote gets mId equal to its position (0, 1), and the payload is their bytes joined
        // in that order, so the order of the published list matters.
        val expected = stocks.mapIndexed { i, s -> BleStock(s.symbol, s.price, s.preClose, s.change).also { it.mId = i }.toByteArray() }
        assertArrayEquals(expected.reduce { a, b -> a + b }, sent.mData)
    }
}
