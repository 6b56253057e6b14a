package com.telnevio.smartv3.biz.voice

import android.app.Application
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.VoiceInitializer
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.AddDeviceActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleRecordPacket
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.math.sin

/** The first-generation assistant VoiceInitializer starts for a voice watch: the watch's question is answered on the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceManagerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        // a watch with the voice assistant: VoiceInitializer starts the first generation for it
        rig = WatchRig().apply { watch.mDeviceInfo.mSupportVoice = 1 }
        SdkBootstrap.initialize(app)
        server = LocalCloudServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        SpStore.userSp.remove(VoiceMessage::class.java.name + "_list", true)
    }

    @After
    fun tearDown() {
        VoiceManager.stop()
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

    private fun record(status: Int, packet: ByteArray = ByteArray(0)) =
        rig.watch.push(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket(mStatus = status, mPacket = packet).toByteArray())

    /** The watch asks with 10 frames of a tone; the [n]th answer comes back; the decoded recording. */
    private fun ask(n: Int = 1): ByteArray {
        // 40-byte Opus frames of 20 ms at 16 kHz, as the watch sends them
        val opus = OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP).apply { bitrate = 16000; useVBR = false }
        val frames = (0 until 10).map { f ->
            val pcm = ShortArray(320) { i -> (8000 * sin(2 * Math.PI * 440 * (f * 320 + i) / 16000)).toInt().toShort() }
            val out = ByteArray(1275)
            out.copyOf(opus.encode(pcm, 0, 320, out, 0, out.size))
        }
        record(0)
        frames.chunked(2).forEach { record(1, it[0] + it[1]) }
        record(2)

        // recognised by the app's AI service from the decoded recording, answered by its AI chat
        waitUntil { server.ai().requests().count { it.startsWith("/kotlinweb/ai/transcriptions") } >= n }
        waitUntil { textsOnWatch().count { it.contains("You said: (") && it.contains(" ms of speech)") } >= n }
        return VoiceManager.mPcmFile.readBytes()
    }

    @Test
    fun spokenQuestionIsAnsweredOnTheWatch() {
        rig.bind()
        VoiceInitializer.initialize(app)
        ask()
        assertTrue(SpStore.userSp.getString(VoiceMessage::class.java.name + "_list").contains("You said: ("))
    }

    @Test
    fun aVoiceWatchBoundAfterTheStartIsServedByTheFirstGeneration() {
        // the app starts with no watch (the second generation serves), then the voice watch is
        // bound on the pairing screen
        VoiceInitializer.initialize(app)
        Robolectric.buildActivity(AddDeviceActivity::class.java).setup()
        rig.bind()
        ask()
    }

    @Test
    fun eachRecordingIsDecodedFromACleanDecoder() {
        rig.bind()
        VoiceInitializer.initialize(app)
        assertArrayEquals(ask(1), ask(2))
    }
}
