/*
 * Robolectric tests for the profile editor. Each test stores an AppUser as JSON in SpStore.userSp
 * under the class name, builds UserInfoActivity, edits one field through the popup that a tap
 * opens, and checks the stored JSON and the shown text. The nickname test also needs the
 * LocalCloudServer that setUp starts: the test signs in over HTTP to get an identity, and after
 * the edit it polls the server until the new nickname arrives. setUp writes the server's URL as
 * API_BASE_URL before any activity is built.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.view.picker.DatePicker
import com.telnevio.smartv3.view.picker.HeightPicker
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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

/** The profile editor: a changed nickname is stored at once and sent to the account on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserInfoActivityTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown, so no account carries over
     * between tests.
     */
    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        server = LocalCloudServer(0)
        server.start()
        // Both initialisations run before the first SpStore write below.
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        // The URL is read from the running server, so the test never fixes a port. The activity's
        // upload goes to this address, and the polling in editedNicknameIsStoredAndSent depends on
        // that.
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Posts a third-party sign-in form and returns data.identity from the JSON reply. The !!
     * throws if the reply has no body, and use closes the response.
     */
    private fun signIn(): String {
        val request = Request.Builder().url(server.baseUrl + "/appuser/signin_third_party")
            .post(FormBody.Builder().add("platform", "test").add("openId", "u1").build()).build()
        OkHttpClient().newCall(request).execute().use {
            return JSONObject(it.body!!.string()).getJSONObject("data").getString("identity")
        }
    }

    /**
     * Fetches the server's copy of the account for an identity. It only reads, so the nickname
     * test can call it repeatedly while it waits.
     */
    private fun serverUser(identity: String): JSONObject {
        val request = Request.Builder().url(server.baseUrl + "/appuser/get?identity=$identity").build()
        OkHttpClient().newCall(request).execute().use {
            return JSONObject(it.body!!.string()).getJSONObject("data")
        }
    }

    @Test
    fun editedNicknameIsStoredAndSent() {
        // The identity comes from the server, so the later upload targets an account that the
        // server knows.
        val identity = signIn()
        val user = AppUser(identity = identity, nickname = "old", height = 170f, weight = 60f)
        // The profile is stored before the activity is built, so setup reads it; the two asserts
        // below check this.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(user))
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertEquals("old", activity.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals(activity.getString(R.string.f_cm, 170f), activity.findViewById<TextView>(R.id.tv_height).text.toString())

        activity.findViewById<TextView>(R.id.tv_nickname).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The leading and trailing spaces check that the input is trimmed: "  Ada " must come back
        // as "Ada" on screen and in storage.
        popup.contentView.findViewById<EditText>(R.id.edt).setText("  Ada ")
        popup.contentView.findViewById<android.view.View>(R.id.action2).performClick()

        assertEquals("Ada", activity.findViewById<TextView>(R.id.tv_nickname).text.toString())
        val stored = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
        assertEquals("Ada", stored.nickname)
        // The upload finishes asynchronously. The loop polls for up to 10 s, idling the main
        // looper each round so callbacks posted to it can run, and sleeps 20 ms between polls.
        val end = System.currentTimeMillis() + 10_000
        while (serverUser(identity).optString("nickname") != "Ada" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the loop timed out, this read fails the assertions. The height check confirms that
        // the rest of the stored profile is sent along with the nickname.
        val sent = serverUser(identity)
        assertEquals("Ada", sent.getString("nickname"))
        assertEquals(170.0, sent.getDouble("height"), 0.01)
        assertTrue(!popup.isShowing)
    }

    @Test
    fun aBirthdayReopensOnItsDay() {
        // December 31 is the last value of both the month and day wheels, so each wheel must
        // really move from its start to match.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(birthday = "1990-12-31", height = 170f, weight = 60f)))
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_birthday).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val picker = popup.contentView.findViewById<DatePicker>(R.id.date_picker)

        // Reads the label at each wheel's selected index, year, month and day in that order.
        val shown = listOf(picker.yearWheel, picker.monthWheel, picker.dayWheel).map { it.items[it.selectedItem] }
        assertEquals(listOf("1990", "12", "31"), shown)
    }

    @Test
    fun theHeightPickerChangesTheStoredHeight() {
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(height = 170f, weight = 60f)))
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.tvHeight.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val picker = popup.contentView.findViewById<HeightPicker>(R.id.height_picker)
        // Without an exact measure and layout the wheel's height is 0. Then row would be 0 and
        // every drag below would move nothing.
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 400, 600)

        // the user drags the centimetre wheel up by five rows and confirms
        val wheel = picker.wheelPrimary
        // The height of one row. For example, a 600 px wheel showing 5 rows gives 120 px.
        val row = wheel.height / wheel.visibleCount.toFloat()
        val y = wheel.height / 2f
        val t = SystemClock.uptimeMillis()
        // A half-row move comes first, then a move to five rows up, then the release at the same
        // point. The events are a second apart, which keeps the release speed low.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50f, y - row / 2, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50f, y - 5 * row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50f, y - 5 * row, 0))
        // Runs the main-looper work the drag left queued before the confirm button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        popup.contentView.findViewById<View>(R.id.action2).performClick()

        val stored = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
        // An upward drag of five rows raises the height from 170 to 175, and the new value shows
        // with the same f_cm format.
        assertEquals(175f, stored.height, 0.01f)
        assertEquals(activity.getString(R.string.f_cm, 175f), activity.tvHeight.text.toString())
    }
}
