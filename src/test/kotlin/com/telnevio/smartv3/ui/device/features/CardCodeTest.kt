/*
 * Tests the card-code screens against a WatchRig whose mSupportMyCardCodeSize is 5, with a fresh
 * MyDb and no saved MY_CARD_CODE_LIST. The first test follows the user's path: the Device tab's
 * row, the card list, a name popup, and the add screen given a camera result drawn as a QR bitmap.
 * That result is handed back to the list, and the QRCODE2 file on the watch is then checked. The
 * second test seeds one saved card, lets the screen resend it on opening, and makes the watch
 * refuse its delete. The list and the saved JSON must both still hold the card.
 */
package com.telnevio.smartv3.ui.device.features

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.QrcodeParser
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.baoyz.swipemenulistview.SwipeMenuLayout
import com.google.gson.Gson
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.device.AddQrcodeActivity
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.device.MyCardCodeActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleFrame
import com.valrevia.smable3.WatchRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Cards and QR codes: a card the user scans reaches the stand-in watch with the list of cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardCodeTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        rig = WatchRig()
        MyDb.init(rig.app)
        // Clearing the saved list makes each test start with no cards. The second test writes its
        // own list before opening the screen.
        SpStore.userSp.remove("MY_CARD_CODE_LIST")
        rig.watch.mDeviceInfo.mSupportMyCardCodeSize = 5
    }

    @After
    fun tearDown() {
        rig.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun aScannedCardReachesTheWatch() {
        rig.bind()
        // Granted before any screen opens, since the scan step later starts the camera for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // the Device tab's row opens the cards
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        rig.idle()
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // Measured 1080 wide with a height cap of 20000, so all the tab's rows are laid out and
        // can be matched by their tv_left text.
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        tab.layout(0, 0, 1080, tab.measuredHeight)
        val name = main.getString(R.string.my_card_code)
        (0 until tab.childCount).map { tab.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_left)?.text == name }.performClick()
        // Robolectric only records started activities, so each next screen is built from the
        // intent the previous one started.
        val cards = Robolectric.buildActivity(MyCardCodeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // add: the card's name, then its code
        cards.onBottomClick(cards.findViewById(R.id.btn_bottom))
        val namePopup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        namePopup.contentView.findViewById<EditText>(R.id.edt).setText("Bus card")
        namePopup.contentView.findViewById<android.view.View>(R.id.action2).performClick()
        val addRequest = shadowOf(cards).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddQrcodeActivity::class.java, addRequest.intent).setup().get()

        add.onSelect(add.findViewById(R.id.btn_select))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.tv_scan).performClick()
        val camera = shadowOf(add).nextStartedActivityForResult
        // The camera's reply is faked with a bitmap QrcodeParser draws from a URL, placed under
        // the extra key data.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", QrcodeParser.toBitmap("https://card.example/u/42", 300)))
        // The bottom button saves the card, and RESULT_OK confirms that the add screen finished
        // with a result.
        add.onBottomClick(add.findViewById(R.id.btn_bottom))
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // The add screen's result intent goes back to the card list under the same request. That
        // adds the row and sends the list to the watch.
        shadowOf(cards).receiveResult(addRequest.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        waitFor { cards.findViewById<ListView>(R.id.list_view).adapter.count == 1 }

        // Byte 0 of the sent file must be 1, and bytes 2 to 9 must hold the 8 bytes of the name
        // Bus card.
        val sent = rig.watch.mFiles[BleKey.QRCODE2]!!
        assertEquals(1, sent[0].toInt())
        assertEquals("Bus card", String(sent.copyOfRange(2, 2 + 8)))
        assertEquals(1, cards.findViewById<ListView>(R.id.list_view).adapter.count)
    }

    @Test
    fun theLastCardStaysWhenTheWatchRefusesItsDelete() {
        rig.bind()
        // One saved card with qrcodeType 2 is written before the screen opens.
        SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(listOf(QrcodeTypeInfo(qrcodeType = 2, name = "Bus card"))))
        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(MyCardCodeActivity::class.java).setup().use { controller ->
            // the saved card is sent to the watch again on opening
            waitFor { rig.watch.mFiles[BleKey.QRCODE2] != null }
            rig.idle()
            val listView = controller.get().findViewById<ListView>(R.id.list_view)
            assertEquals(1, listView.adapter.count)

            // the watch refuses the delete of the last card
            rig.watch.mSilentKeys.add(BleKey.QRCODE2)
            // getView builds a fresh row. The swipe menu is the child that is not the content
            // view, and its first item is the delete being refused.
            val row = listView.adapter.getView(0, null, listView) as SwipeMenuLayout
            val menu = (0 until row.childCount).map { row.getChildAt(it) }.first { it !== row.contentView } as ViewGroup
            menu.getChildAt(0).performClick()
            rig.idle()
            // A reply frame for QRCODE2 DELETE whose only payload byte is STATUS_FAILED. After it,
            // the row and the saved card must both remain.
            rig.watch.sendRaw(rig.watch.frame(BleKey.QRCODE2, BleKeyFlag.DELETE, byteArrayOf(BleFrame.STATUS_FAILED.toByte()), BleFrame.FLAG_REPLY))
            rig.idle()

            assertEquals(1, listView.adapter.count)
            assertEquals("Bus card", Gson().fromJson(SpStore.userSp.getString("MY_CARD_CODE_LIST"), Array<QrcodeTypeInfo>::class.java).single().name)
        }
    }
}
