/*
 * Covers the translation screens under Robolectric, with microphone input fed by a shadow audio
 * source and cloud calls sent to local servers. speak fills the AudioRecord shadow with a tone,
 * and waitUntil drains the main looper until a condition holds. Each network test points the
 * network layer at its own server through both BaseUrlOverride and API_BASE_URL. The tests check
 * that interpretation stops at the licence request, that a websocket session comes back translated
 * and is stored and listed, that picking the other side's language swaps the sides, and that picks
 * survive reopening. tearDown clears the override, the audio source and the database, all of which
 * are shared across tests.
 */
package com.telnevio.smartv3.ui.translate

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TranslateModule
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.server.LocalTranslationServer
import com.telnevio.smartv3.ui.translate.sparkchain.RtasrConfig
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainSessionRepository
import com.telnevio.smartv3.ui.translate.sparkchain.TranslateSessionListActivity
import com.telnevio.smartv3.ui.translate.websocket.TranslateUseCaseMODE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/** Translation sessions: the interpretation screen waits for the watch's licence; a websocket session is stored and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationTest {

    /**
     * Read on each use, so it is always the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app)
        SdkBootstrap.initialize(app)
        // Deleting before init gives every test an empty database.
        app.deleteDatabase(MyDb.DB_NAME)
        MyDb.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlOverride.PROPERTY)
        ShadowAudioRecord.clearSource()
        MyDb.mDatabase.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Fifteen seconds of real time; this helper asserts, so a timeout fails right here.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    /** The microphone hears [ms] of a tone, then silence. */
    private fun speak(ms: Int) {
        val speech = ByteBuffer.allocate(ms * 32).order(ByteOrder.LITTLE_ENDIAN).apply {
            // 16 kHz 16-bit mono: ms×16 samples of a 440 Hz tone at amplitude 8000, in ms×32
            // bytes; 600 ms gives 9600 samples in 19200 bytes.
            for (i in 0 until ms * 16) putShort((8000 * sin(2 * PI * 440 * i / 16000)).toInt().toShort())
        }.array()
        // Bytes handed out so far, kept across reads by the source object.
        var heard = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(2)
                // At most 3200 bytes a read, 100 ms of this audio; past the tone every byte is 0
                // and the full count is still returned, so the microphone keeps hearing silence.
                val n = minOf(sizeInBytes, 3200)
                for (i in 0 until n) audioData[offsetInBytes + i] = speech.getOrElse(heard + i) { 0 }
                heard += n
                return n
            }
        })
    }

    /** Two-person translation starts only with the watch's licence: the server refuses it, nothing is recorded or listed. */
    @Test
    fun interpretationWaitsForTheLicence() {
        val server = LocalCloudServer(0).apply { start() }
        try {
            // The override and API_BASE_URL both point at this one server.
            System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
            SpStore.userSp.put("API_BASE_URL", server.baseUrl)
            speak(600)
            val controller = Robolectric.buildActivity(SparkChainMultiDeviceActivity::class.java).setup()
            val screen = controller.get()
            screen.findViewById<ImageView>(R.id.left_recording_img).performClick()

            waitUntil { ShadowToast.shownToastCount() > 0 }
            // The licence path is requested but no recognition request follows, which is how the
            // test shows nothing was recorded.
            assertTrue(server.ai().requests().any { it.startsWith("/kotlinweb/sparkchain/license") })
            assertFalse(server.ai().requests().any { it.startsWith("/sparkchain/asr") })

            screen.onBackPressedDispatcher.onBackPressed()
            val list = Robolectric.buildActivity(TranslateSessionListActivity::class.java).setup().get()
            // The list loads in the background and an empty list is already true before loading
            // ends, so waitUntil cannot detect completion; a fixed pause and a looper drain are
            // used instead.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, list.adapter.itemCount)
            assertTrue(SparkChainSessionRepository().getSessionsWithFirst().isEmpty())
        } finally {
            server.stop()
        }
    }

    /** A websocket translation: the spoken sentence comes back recognised and translated, is stored as a session and listed. */
    @Test
    fun websocketSessionIsStoredAndListed() {
        val server = LocalTranslationServer(0).apply { start() }
        try {
            System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
            // Unlike the base override, API_BASE_URL carries the /kotlinweb prefix.
            SpStore.userSp.put("API_BASE_URL", "http://127.0.0.1:${server.port}/kotlinweb")
            speak(600)
            val useCase = TranslateModule.createWebsocketUseCase()
            val paths = mutableListOf<String>()
            // Collected on IO so the test thread stays free; the first audio path marks that a
            // sentence has been handled.
            CoroutineScope(Dispatchers.IO).launch { useCase.getAudioPathFlow().collect { paths += it } }
            useCase.collectData()
            useCase.startConversation(TranslateUseCaseMODE.FILE)

            waitUntil { paths.isNotEmpty() }
            // The server names what it heard by its length, and the translation comes back
            // prefixed with the target language in brackets.
            assertEquals(listOf("(600 ms of speech)"), server.sentences())
            val (item, _) = useCase.getSttFlow().replayCache.single()
            assertEquals("[en-Us] (600 ms of speech)", item.translation)

            val sessionId = runBlocking {
                // Stopping is awaited before saving so the saved session holds the sentence;
                // saveToRoom returns the session id used below.
                useCase.stopConversation(TranslateUseCaseMODE.FILE).join()
                useCase.saveToRoom()
            }
            val list = Robolectric.buildActivity(TranslateSessionListActivity::class.java).setup().get()
            // The list fills asynchronously; its one row is the stored session, whose content is
            // the recognised sentence.
            waitUntil { list.adapter.itemCount == 1 }
            assertEquals("(600 ms of speech)", list.adapter.data[0].mContent)
            val stored = SparkChainSessionRepository().getSessionWithTranslation(sessionId!!)!!.translations.single()
            assertEquals("[en-Us] (600 ms of speech)", stored.translate)
            assertEquals("en-Us", stored.toLanguage)
        } finally {
            server.stop()
        }
    }

    /** A language picked for the left side that is the right side's swaps the two sides. */
    @Test
    fun pickingTheOtherSidesLanguageSwapsTheSides() {
        val screen = Robolectric.buildActivity(SparkChainSimultaneousActivity::class.java).setup().get()
        val left = screen.findViewById<TextView>(R.id.dialogue_translation_left_tv)
        val right = screen.findViewById<TextView>(R.id.dialogue_translation_right_tv)
        // Waits until both sides have loaded different languages, so the pair captured next is
        // real.
        waitUntil { left.text.toString() != right.text.toString() }
        val before = left.text.toString() to right.text.toString()
        // the right side's language, as its picker is handed it
        right.performClick()
        // The right side's picker is handed its current language under mArg3; that same object is
        // then returned as the left side's pick.
        val rightLanguage = shadowOf(screen).nextStartedActivityForResult.intent.getSerializableExtra("mArg3") as LanguageTranslationData

        left.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("language", rightLanguage))
        waitUntil { left.text.toString() == before.second }
        // A short pause and a drain let any later update land, so both sides are checked once they
        // have settled.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before.second to before.first, left.text.toString() to right.text.toString())
    }

    /** A language picked on the two-person screen is still set when the screen opens again. */
    @Test
    fun theTwoPersonScreenReopensWithTheLastPicks() {
        val sides = { screen: Activity ->
            screen.findViewById<TextView>(R.id.dialogue_translation_left_tv).text.toString() to
                screen.findViewById<TextView>(R.id.dialogue_translation_right_tv).text.toString()
        }
        val controller = Robolectric.buildActivity(SparkChainMultiDeviceActivity::class.java).setup()
        val screen = controller.get()
        waitUntil { sides(screen).first.isNotEmpty() && sides(screen).second.isNotEmpty() }
        val left = sides(screen).first
        // A language on neither side, so the pick is a plain change rather than a swap.
        val pick = RtasrConfig.getLanguageTranslationList().first { it.name != left && it.name != sides(screen).second }
        try {
            screen.findViewById<TextView>(R.id.dialogue_translation_right_tv).performClick()
            val picker = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("language", pick))
            waitUntil { sides(screen).second == pick.name }
            // The first screen is fully torn down, so the second one can only get the pick from
            // what was stored.
            controller.pause().stop().destroy()

            val again = Robolectric.buildActivity(SparkChainMultiDeviceActivity::class.java).setup().get()
            waitUntil { sides(again).second == pick.name }
            assertEquals(left, sides(again).first)
        } finally {
            // Picks persist in deviceSp under these keys across tests, so they are removed to give
            // later tests the defaults.
            listOf("LEFT", "RIGHT").forEach { SpStore.deviceSp.remove("AI_TRANSLATION_${it}_LANGUAGE_" + LanguageTranslationData::class.java.name) }
        }
    }
}
