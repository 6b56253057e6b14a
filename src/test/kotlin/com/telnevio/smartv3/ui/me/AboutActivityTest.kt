/*
 * Tests two hidden parts of AboutActivity against a local cloud server. Seven taps on the logo
 * open a code popup that starts DeveloperActivity only for the right code. Seven taps on the
 * version reveal a row that uploads the log bundle. The upload test first signs in on the server
 * with a plain OkHttp call to get an identity and stores an AppUser with it. It then triggers the
 * upload and waits for UPLOADED_LOG_TIME before reading what the server received. setUp stores the
 * server's URL after SdkBootstrap and Utils are initialised.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.server.LocalCloudServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.zip.ZipInputStream

/** About: the hidden developer entry and the log upload to the app's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutActivityTest {

    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        server = LocalCloudServer(0)
        server.start()
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        // the preferences outlive the test (SpStore keeps them)
        SpStore.userSp.remove(AppUser::class.java.name)
        SpStore.userSp.remove("UPLOADED_LOG_TIME")
    }

    /**
     * The most recent popup window shown anywhere in the application, or null before any has been
     * shown.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun sevenTapsAndTheCodeOpenTheDeveloperHub() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val logo = about.findViewById<View>(R.id.iv_logo)
        // Six taps must not show any popup; the seventh must.
        repeat(6) { logo.performClick() }
        assertNull(popup())
        logo.performClick()

        val codePopup = popup()
        // A wrong code must leave the popup showing and start no activity.
        codePopup.contentView.findViewById<EditText>(R.id.edt).setText("123456")
        codePopup.contentView.findViewById<View>(R.id.action2).performClick()
        assertTrue(codePopup.isShowing)
        assertNull(shadowOf(about).nextStartedActivity)

        // The right code must start DeveloperActivity.
        codePopup.contentView.findViewById<EditText>(R.id.edt).setText("837765")
        codePopup.contentView.findViewById<View>(R.id.action2).performClick()
        val hub = shadowOf(about).nextStartedActivity
        assertEquals(DeveloperActivity::class.java.name, hub.component?.className)

        // the hub opens the developer screens
        val developer = Robolectric.buildActivity(DeveloperActivity::class.java, hub).setup().get()
        val list = developer.findViewById<android.widget.ListView>(R.id.list_view)
        // The first list item must open a screen in DeveloperActivity's package whose simple class
        // name begins with Developer.
        shadowOf(list).performItemClick(0)
        assertTrue(shadowOf(developer).nextStartedActivity.component!!.className.startsWith(DeveloperActivity::class.java.`package`!!.name + ".Developer"))
    }

    @Test
    fun theLogBundleIsUploadedToTheServer() {
        // A direct sign-in call gives the test an identity the server knows before the screen
        // opens. use closes the response after the body is read.
        val identity = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/appuser/signin_third_party")
            .post(FormBody.Builder().add("platform", "test").add("openId", "u1").build()).build()).execute().use {
            JSONObject(it.body!!.string()).getJSONObject("data").getString("identity")
        }
        // The user is stored as JSON under AppUser's class name, the same key StartActivityTest
        // reads the signed-in user from.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = identity, nickname = "Ada")))
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val version = about.findViewById<View>(R.id.tvVersion)
        // Seven taps on the version must make the upload row visible.
        repeat(7) { version.performClick() }
        val uploadRow = about.findViewById<View>(R.id.ll_upload_log)
        assertEquals(View.VISIBLE, uploadRow.visibility)

        uploadRow.performClick()
        // The popup's action1 confirms the upload.
        popup().contentView.findViewById<View>(R.id.action1).performClick()
        // Three seconds of main-looper time run any delayed steps. The loop below then waits up to
        // 10 s of real time for the upload time to be stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val end = System.currentTimeMillis() + 10_000
        while (SpStore.getUserSp().getLong("UPLOADED_LOG_TIME", 0L) == 0L && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val logs = server.uploadedLogs()
        assertEquals(1, logs.size)
        val (path, bytes) = logs.entries.single()
        // The path must be "log/", then the identity's first 10 characters, an underscore, and end
        // in ".zip". For example, the identity abcdefghijkl gives log/abcdefghij_….zip. The path
        // is passed as the assertion message, so a mismatch shows it.
        assertTrue(path, path.startsWith("log/${identity.take(10)}_") && path.endsWith(".zip"))
        // a zip archive
        ZipInputStream(bytes.inputStream()).use { it.nextEntry }
        // A positive stored time shows the app recorded the upload as done.
        assertTrue(SpStore.getUserSp().getLong("UPLOADED_LOG_TIME", 0L) > 0L)
    }
}
