/*
 * Exercises VoiceManagerV2 with a WatchRig watch and a LocalCloudServer. setUp starts the server,
 * points BaseUrlOverride and the stored API base URL at it, clears the saved voice message list,
 * binds the watch and then calls init. tearDown undoes these steps, calling destroy first. Tests
 * either push record packets from the watch or pass a recognised sentence in directly, then use
 * waitUntil, which idles the rig between checks, to wait for requests logged by the server's AI
 * part and for AUDIO_TEXT packets the watch received.
 */
package com.telnevio.smartv3.biz.voice.v2

import android.app.Application
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.Languages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import kotlin.math.sin

/** The watch's voice assistant: its speech goes to recognition, a sentence to the AI, the answer back to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceManagerV2Test {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        SdkBootstrap.initialize(app)
        server = LocalCloudServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // The stored voice messages are removed so earlier runs cannot satisfy text checks.
        SpStore.userSp.remove(VoiceMessage::class.java.name + "_list", true)
        rig.bind()
        VoiceManagerV2.init(app)
    }

    @After
    fun tearDown() {
        VoiceManagerV2.destroy()
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop()
        rig.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            rig.idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun textsOnWatch() = rig.watch.mReceived.filter { it.mBleKey == BleKey.AUDIO_TEXT }.map { String(it.mData, Charsets.UTF_8) }

    /**
     * Mode and both languages default to 0; only the translation test sets them, to switch the
     * assistant's mode.
     */
    private fun record(status: Int, packet: ByteArray = ByteArray(0), mode: Int = 0, from: Int = 0, to: Int = 0) =
        rig.watch.push(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE,
            BleRecordPacket(mStatus = status, mMode = mode, mLanguage = from, mToLanguage = to, mPacket = packet).toByteArray())

    @Test
    fun watchSpeechIsRecognisedAndAnswered() {
        // 10 frames of a tone, as the watch sends them: 40-byte Opus frames of 20 ms at 16 kHz
        val opus = OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP).apply { bitrate = 16000; useVBR = false }
        // Each frame is 320 samples, which is 20 ms at 16000 Hz, of a 440 Hz tone at amplitude
        // 8000. The phase uses f*320+i so the tone runs on across frames. Encoding at a fixed 16
        // kbit/s gives 16000/8 × 0.02 = 40 bytes per frame, and the encoded bytes are cut from the
        // 1275-byte buffer to that length.
        val frames = (0 until 10).map { f ->
            val pcm = ShortArray(320) { i -> (8000 * sin(2 * Math.PI * 440 * (f * 320 + i) / 16000)).toInt().toShort() }
            val out = ByteArray(1275)
            out.copyOf(opus.encode(pcm, 0, 320, out, 0, out.size))
        }
        assertTrue(frames.all { it.size == 40 })
        record(0)
        // The ten frames go as five status-1 packets of 80 bytes (two frames each), between the
        // status-0 start and the status-2 end.
        frames.chunked(2).forEach { record(1, it[0] + it[1]) }
        rig.idle()
        Thread.sleep(300)
        record(2)

        // the decoded audio reached recognition, the stand-in wrote down its length, the AI's answer reaches the watch
        waitUntil { server.ai().requests().any { it.startsWith("/sparkchain/asr") } }
        // Ten frames × 320 samples × 2 bytes per 16-bit sample = 6400 bytes of decoded audio.
        assertEquals("/sparkchain/asr ${10 * 640} bytes", server.ai().requests().first { it.startsWith("/sparkchain/asr") })
        // Ten 20 ms frames make 200 ms of speech.
        waitUntil { textsOnWatch().any { it.contains("You said: (200 ms of speech)") } }
    }

    @Test
    fun recognisedSentenceIsAnsweredOnTheWatch() {
        // Passes text in as if it had been recognised, skipping the recording path.
        VoiceManagerV2.onAIResultConsumption("Will it rain today?")

        waitUntil { textsOnWatch().any { it.contains("You said: Will it rain today?") } }
        waitUntil { server.ai().requests().any { it.startsWith("/kotlinweb/ai/text2Audio") } }
    }

    @Test
    fun sentenceIsTranslatedInTheWatchsTranslationMode() {
        // A start packet with mode 2 and a language pair switches the assistant to translation
        // before the sentence arrives.
        record(0, mode = 2, from = Languages.CHINESE, to = Languages.ENGLISH)
        rig.idle()
        VoiceManagerV2.onAIResultConsumption("早上好")

        waitUntil { textsOnWatch().any { it.contains("[en] 早上好") } }
        // The translation request must name the target language taken from the watch's packet.
        assertTrue(server.ai().requests().any { it.startsWith("/sparkchain/its") && it.contains("\"to\":\"en\"") })
    }
}
