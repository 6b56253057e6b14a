/*
 * Tests two file paths to the watch against a local server and a bound WatchRig. One is a language
 * pack added from the server's list; the other is a resource file chosen on the renewal screens.
 * Each test publishes seeded random bytes and drives the screens by clicks. It then waits until
 * the watch holds the file and the screen has left its busy state before comparing the bytes.
 */
package com.telnevio.smartv3.ui.device.features

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.LanguageUpdateActivity2
import com.telnevio.smartv3.ui.device.ResourceRenewalActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleDeviceLanguages2
import com.valrevia.smable3.entity.BleDeviceLanguagesItem
import com.valrevia.smable3.entity.Languages
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import kotlin.random.Random

/** Languages and resources: a pack or resource file the user picks reaches the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageUpdateTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        rig = WatchRig()
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Returns the children currently laid out, in order. It is called only after a wait, so the
     * expected rows are already bound.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun aLanguageAddedFromTheServersPacksReachesTheWatch() {
        val german = Random(3).nextBytes(2500)
        // English 2.1.4 is published and also reported by the watch with the same version. German
        // 2.1.1 exists only on the server.
        server.deviceStore().publishLanguagePack("SW01A", Languages.ENGLISH, "2.1.4", Random(4).nextBytes(100))
        server.deviceStore().publishLanguagePack("SW01A", Languages.GERMAN, "2.1.1", german)
        rig.watch.mSettings[BleKey.DEVICE_LANGUAGES2] =
            BleDeviceLanguages2(3, listOf(BleDeviceLanguagesItem(Languages.ENGLISH, "2.1.4"))).toByteArray()
        rig.bind()

        val activity = Robolectric.buildActivity(LanguageUpdateActivity2::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        // Before the add button is pressed, the list shows only the watch's one language.
        waitFor { list.childCount == 1 }
        assertEquals(1, list.childCount)

        // the add button lists the server's packs; English is on the watch already
        activity.findViewById<ImageView>(R.id.abh_title_right).performClick()
        waitFor { list.childCount == 2 }
        list.rows()[1].performClick()
        activity.findViewById<android.view.View>(R.id.btn_bottom).performClick()
        // A stored LANGUAGE_FILE together with mStarted turning false marks the transfer as
        // finished.
        waitFor { rig.watch.mFiles[BleKey.LANGUAGE_FILE] != null && !activity.mStarted }

        assertArrayEquals(german, rig.watch.mFiles[BleKey.LANGUAGE_FILE])
    }

    @Test
    fun aResourceFileChosenForRenewalReachesTheWatch() {
        val quran = Random(5).nextBytes(3000)
        // One file of type 2 in group quran, so the group list has one row and so does its file
        // list.
        server.deviceStore().publishStoreFile("2", "quran", "res.quran.1", "Al-Fatiha", "1.0.0.1", quran)
        rig.bind()

        val groups = Robolectric.buildActivity(ResourceRenewalActivity::class.java).setup().get()
        val groupList = groups.findViewById<RecyclerView>(R.id.rv)
        waitFor { groupList.childCount == 1 }
        groupList.rows()[0].performClick()
        // The same activity class is started again with the group's intent, and this time shows
        // that group's files.
        val intent = shadowOf(groups).nextStartedActivity
        val files = Robolectric.buildActivity(ResourceRenewalActivity::class.java, intent).setup().get()
        val fileList = files.findViewById<RecyclerView>(R.id.rv)
        waitFor { fileList.childCount == 1 }
        fileList.rows()[0].findViewById<android.view.View>(R.id.tv_renew).performClick()
        // mProgressPop returning to null, together with the stored file, marks the renewal as done
        // before the bytes are compared.
        waitFor { rig.watch.mFiles[BleKey.FILE_TRANSFER] != null && files.mProgressPop == null }

        assertArrayEquals(quran, rig.watch.mFiles[BleKey.FILE_TRANSFER])
    }
}
