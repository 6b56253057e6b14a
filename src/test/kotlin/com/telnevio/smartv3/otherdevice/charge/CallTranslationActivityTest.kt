/*
 * Drives CallTranslationActivity in Robolectric against a LocalCloudServer on a free port. setUp
 * points both the base-URL override property and the stored API_BASE_URL at that server, stores a
 * signed-in AppUser, and grants audio and camera permissions; tearDown clears the property and
 * stops the server. The test picks a language through ChooseLanguageActivity and feeds the
 * chooser's result back by hand. It then presses the bottom button and polls until a
 * WebTranslationActivity is started with the room's URLs.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AITranslationUrl
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.getCallTranslationLanguageList
import com.telnevio.smartv3.server.LocalCloudServer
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

/** Call translation: the two languages are chosen (picking the other side's swaps them) and a room is opened on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallTranslationActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app)
        server = LocalCloudServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // The user is stored as JSON under AppUser's class name as the key, with identity user-1.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = "user-1")))
        // Both permissions are granted before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop()
    }

    @Test
    fun chosenLanguagesOpenACallTranslationRoom() {
        // Only the first two entries of the list are used; the rest is ignored.
        val (english, chinese) = getCallTranslationLanguageList()
        val screen = Robolectric.buildActivity(CallTranslationActivity::class.java).setup().get()
        val me = screen.findViewById<TextView>(R.id.translation_call_me_language)
        val other = screen.findViewById<TextView>(R.id.translation_call_other_language)

        me.performClick()
        // Robolectric records the chooser started for a result instead of running it, so the test
        // builds the chooser itself from that same intent.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChooseLanguageActivity::class.java, pick.intent).setup().get()
        val list = chooser.findViewById<ListView>(R.id.list_view)
        // Clicking row 1, the second language, for the "me" side. The assertion below expects me
        // and other to read chinese and english, which is the swap the class comment describes.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        // Robolectric does not route results on its own, so the chooser's result intent is passed
        // back to the screen by hand.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        assertEquals(listOf(chinese.name, english.name), listOf(me.text.toString(), other.text.toString()))

        screen.findViewById<TextView>(R.id.translation_call_voice_call).performClick()
        // Drops the chooser launch recorded earlier, so the poll below sees only what the bottom
        // button starts.
        shadowOf(screen).clearNextStartedActivities()
        screen.findViewById<android.view.View>(R.id.btn_bottom).performClick()
        // The room comes from a server call, so the loop waits up to 10 seconds, sleeping and
        // idling the main looper until an activity is started.
        val end = System.currentTimeMillis() + 10_000
        var opened = shadowOf(screen).nextStartedActivity
        while (opened == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(screen).nextStartedActivity
        }
        assertEquals(WebTranslationActivity::class.java.name, opened.component?.className)
        val room = opened.getSerializableExtra("mArg3") as AITranslationUrl
        // For a voice call, the create URL must carry the me side's ASR language as from, the
        // other side's as to, and mode=audio.
        assertTrue(room.createUrl, room.createUrl.endsWith("?from=${chinese.asrLanguage}&to=${english.asrLanguage}&mode=audio"))
        assertEquals(room.createUrl, opened.getStringExtra("mArg0"))
    }
}
