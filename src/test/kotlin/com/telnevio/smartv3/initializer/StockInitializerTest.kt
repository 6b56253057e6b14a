package com.telnevio.smartv3.initializer

import android.content.Intent
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.Stock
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

/** The stock sync: on the minute tick the stored quotes go to a bound watch that shows stocks. */
@RunWith(RobolectricTestRunner::class)
class StockInitializerTest {

    private lateinit var rig: WatchRig
    private val listKey = Stock::class.java.name + "_list"

    @Before
    fun setUp() {
        rig = WatchRig()
    }

    @After
    fun tearDown() {
        SpStore.userSp.remove(listKey, true)
        rig.close()
    }

    @Test
    fun theMinuteTickSendsTheStoredQuotesToTheWatch() {
        val stocks = listOf(Stock("AAPL", "Apple", 190.5f, 188f, 2.5f), Stock("MSFT", "Microsoft", 410f, 415f, -5f))
        SpStore.userSp.put(listKey, Gson().toJson(stocks), true)
        StockInitializer.initialize(rig.app)

        // a watch without stocks gets none
        rig.bind()
        rig.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        rig.idle()
        assertEquals(0, rig.watch.mReceived.count { it.mBleKey == BleKey.STOCK })

        rig.close()
        rig = WatchRig()
        rig.watch.mDeviceInfo.mSupportStock = 1
        rig.bind()
        // a fresh receiver syncs on its first tick
        StockInitializer.initialize(rig.app)
        rig.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        rig.idle()
        val sent = rig.watch.mReceived.single { it.mBleKey == BleKey.STOCK }
        assertEquals(BleKeyFlag.RESET, sent.mBleKeyFlag)
        val expected = stocks.mapIndexed { i, s -> BleStock(s.symbol, s.price, s.preClose, s.change).also { it.mId = i }.toByteArray() }
        assertArrayEquals(expected.reduce { a, b -> a + b }, sent.mData)
    }
}
