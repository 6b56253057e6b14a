/*
 * Tests the status card, report and history screens for health reports. Each test runs on a
 * freshly created database, and rows inserted through the DAOs are what the card and screens read.
 * The helpers flatten a view tree into its texts and press buttons in the latest popup. After each
 * step they idle the main looper, so posted work such as starting a screen or storing a row has
 * run before the assertions. In the first test the two card clicks must come in this order: the
 * first stores a report, and the second finds it within 12 hours.
 */
package com.telnevio.smartv3.ui.status

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodGlucose2
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.ui.status.item.TodayHealthDataItem
import com.telnevio.smartv3.util.HeathReportsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeathReportsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        // Deleting the database file before init gives each test an empty store, so rows inserted
        // by one test never reach another.
        app.deleteDatabase(MyDb.DB_NAME)
        MyDb.init(app)
    }

    @After
    fun tearDown() = MyDb.mDatabase.close()

    /**
     * Walks the tree depth first in child order: a TextView gives its text, a ViewGroup gives its
     * children's texts, and any other view gives nothing. A card with a title and three labels
     * therefore yields four strings in layout order.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Clicks the view with this id in the popup window Robolectric recorded most recently, then
     * runs pending main-looper work so the click's effects exist before the next check.
     */
    private fun tapInPopup(id: Int) {
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The today's-health card, on its own in a list of [host]. */
    private fun todayCard(host: Activity): View {
        val list = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            // The adapter holds only this one item, so the list's first child is the card.
            adapter = DslAdapter().apply { render { dslItem(TodayHealthDataItem()) } }
        }
        host.setContentView(list)
        // Runs pending main-looper work, including layout, before the child is read.
        shadowOf(Looper.getMainLooper()).idle()
        return list.getChildAt(0)
    }

    /**
     * Today's heart rate shows on the status card; the card's report, once the user agrees, is
     * stored and shown; within 12 hours the card offers the stored reports instead.
     */
    @Test
    fun todaysHeartRateMakesTheReportOnceIn12Hours() {
        // A single 120 bpm reading from an hour ago; the card should label it high, and the report
        // should count it as one abnormal value.
        MyDb.mDatabase.heartRateDao().insert(listOf(HeartRate(mTime = System.currentTimeMillis() - 3600_000L, mBpm = 120)))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = todayCard(host)
        // The card's three heart-rate texts in layout order: label, value with unit, level. The
        // report screen is checked for the same list, and the history row joins the first two.
        val heartRate = listOf(host.getString(R.string.heart_rate), "120 ${host.getString(R.string.bpm)}", host.getString(R.string.lightness_high))
        assertEquals(listOf(host.getString(R.string.health_data)) + heartRate, texts(card))

        card.performClick()
        tapInPopup(R.id.action2) // agree to the use of the health data
        // The report screen is built from the intent the host was asked to start, so it receives
        // the same extras the card set.
        val generate = Robolectric.buildActivity(HeathReportsGenerateActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // single() fails unless agreeing stored exactly one report.
        val report = MyDb.mDatabase.healthyReportDao().getListASC().single()
        assertEquals(120, report.mHeartRateValue)
        assertEquals(1, report.mAbnormalNumber)
        assertTrue(texts(generate.findViewById(R.id.rv)).containsAll(heartRate))

        // A second click within the 12 hours gets the nothing-new popup, whose action2 opens the
        // history list.
        card.performClick()
        tapInPopup(R.id.action2) // the history button of "nothing new to report"
        val history = Robolectric.buildActivity(HistoryReportsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Expected history row: the report's local time, then "label: value", then the
        // abnormal-count text formatted with 1.
        assertEquals(listOf(report.mLocalTime, "${heartRate[0]}: ${heartRate[1]}", host.getString(R.string.heath_reports_abnormal, 1)),
            texts(history.findViewById(R.id.rv)))
    }

    /** Data use declined for one item's analysis is asked afresh for the next item, whose button comes back after its decline too. */
    @Test
    fun decliningDataUseForTwoItemsGivesBothButtonsBack() {
        // Removing this stored key means the popup has to ask for agreement again.
        SpStore.getDefaultSp().remove("HEATH_REPORTS_AUTHORIZE")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each button gets its own throwaway views, an empty string and a zero time; only the type
        // differs.
        val buttons = listOf("heart_rate", "blood_oxygen").map { type ->
            TextView(host).also { HeathReportsUtils.setupAiEntry(View(host), it, TextView(host), host, type, "", 0L) }
        }
        buttons.forEach { button ->
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            tapInPopup(R.id.action1) // decline
            // Checked for both buttons, so declining the first item must not stop the second from
            // asking and re-enabling.
            assertTrue(button.isEnabled)
        }
    }

    /** Today's measured glucose range shows on the card as its upper bound, to one decimal, in mmol/L. */
    @Test
    fun todaysGlucoseShowsToOneDecimalInMmolPerLitre() {
        // One range from a second ago; the card should show the upper bound 5.3, not the lower
        // 4.1.
        MyDb.mDatabase.bloodGlucose2Dao().insert(
            listOf(BloodGlucose2(mTime = System.currentTimeMillis() - 1000L, mLowerBound = 4.1f, mUpperBound = 5.3f))
        )
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(texts(todayCard(host)).contains("5.3 mmol/L"))
    }
}
