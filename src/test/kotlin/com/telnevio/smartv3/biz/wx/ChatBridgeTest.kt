/*
 * Tests the chat bridges ThirdPartyInitializer starts, between a WatchRig watch and a
 * LocalChatRelayServer whose base URL is set in a BaseUrlOverride property for the relay host. In
 * each test the watch first sends a CHAT_APP packet with command 1 and reads a login key or
 * session back from the command-1 answer. The relay then marks that key as scanned, and the watch
 * must get a command-5 packet with the account. Next, a message received on the relay must reach
 * the watch as CHAT_MESSAGE, and a CHAT_MESSAGE sent from the watch must appear in the relay's
 * sent list. tearDown logs both managers out, removes the property and stops the relay and the
 * rig.
 */
package com.telnevio.smartv3.biz.wx

import android.app.Application
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.ThirdPartyInitializer
import com.brinomex.baseble.data.BleReadable
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.biz.wa.WAManager
import com.telnevio.smartv3.server.LocalChatRelayServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleChatMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/** The chat bridges ThirdPartyInitializer starts, with the stand-in watch and the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBridgeTest {

    private lateinit var relay: LocalChatRelayServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        relay = LocalChatRelayServer(0).apply { start() }
        // The override property is set before the initializers run and removed in tearDown.
        System.setProperty(BaseUrlOverride.PROPERTY + ".chat-relay.example", relay.baseUrl)
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        ThirdPartyInitializer.initialize(RuntimeEnvironment.getApplication())
        // The watch is bound only after both initializers have run.
        rig.bind()
    }

    @After
    fun tearDown() {
        WxManager.logout()
        WAManager.logout()
        System.clearProperty(BaseUrlOverride.PROPERTY + ".chat-relay.example")
        relay.stop()
        rig.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Allows up to 20 seconds, and each turn advances the rig by 50 ms, so timed work inside
        // the bridges can run.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            rig.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private inline fun <reified T : BleReadable> onWatch(key: BleKey) =
        rig.watch.mReceived.toList().filter { it.mBleKey == key }.mapNotNull { BleReadable.ofObject(it.mData, T::class.java) }

    @Test
    fun aWeChatAccountLogsInByQrCodeItsMessagesReachTheWatchAndTheWatchRepliesThroughIt() {
        val wechat = BleChatMessage.TYPE_WECHAT
        rig.watch.push(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(wechat, 1).toByteArray())
        waitUntil { onWatch<BleChatApp>(BleKey.CHAT_APP).any { it.mCommand == 1 } }
        // The login key is the text after the prefix in the command-1 content; later relay calls
        // and the sent reply must carry it.
        val key = onWatch<BleChatApp>(BleKey.CHAT_APP).first { it.mCommand == 1 }.mContent.substringAfter("relay-wechat-login:")

        // the account scans the code shown on the watch
        relay.wechatScan(key, "wxid_me", "Me")
        // Waits for both sides: the watch got the command-5 account packet and the relay reports
        // the key as connected.
        waitUntil { onWatch<BleChatApp>(BleKey.CHAT_APP).any { it.mCommand == 5 } && relay.wechatConnected(key) }
        assertEquals("Me", onWatch<BleChatApp>(BleKey.CHAT_APP).first { it.mCommand == 5 }.mNickName)

        assertEquals(1, relay.wechatReceive(key, "wxid_ann", "Ann", "Lunch at one?"))
        waitUntil { onWatch<BleChatMessage>(BleKey.CHAT_MESSAGE).isNotEmpty() }
        // single() fails if the message reached the watch more than once or not at all.
        val message = onWatch<BleChatMessage>(BleKey.CHAT_MESSAGE).single()
        assertEquals(listOf(wechat, "wxid_ann", "Ann", "Lunch at one?"), listOf(message.mType, message.mFromUserId, message.mFromUserName, message.mContent))

        // the watch's reply goes back through the relay
        rig.watch.push(BleKey.CHAT_MESSAGE, BleKeyFlag.UPDATE, BleChatMessage(wechat, 0, 0, "wxid_me", "Me", "wxid_ann", "Ann", System.currentTimeMillis(), "Yes!").toByteArray())
        waitUntil { relay.wechatSent().size() == 1 }
        // The relay must get the reply's content, the sender id it came from and the same login
        // key.
        assertEquals("{\"toUserName\":\"wxid_ann\",\"content\":\"Yes!\",\"key\":\"$key\"}", relay.wechatSent()[0].toString())
    }

    @Test
    fun aWhatsAppMessageReachesTheWatchAndTheWatchRepliesThroughTheRelay() {
        val whatsapp = BleChatMessage.TYPE_WHATSAPP
        rig.watch.push(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(whatsapp, 1).toByteArray())
        waitUntil { onWatch<BleChatApp>(BleKey.CHAT_APP).any { it.mCommand == 1 } }
        // Here the content after the prefix is a session id, used for every later relay call in
        // this test.
        val session = onWatch<BleChatApp>(BleKey.CHAT_APP).first { it.mCommand == 1 }.mContent.substringAfter("relay-whatsapp-login:")

        relay.whatsappScan(session, "Me", "15550001")
        waitUntil { onWatch<BleChatApp>(BleKey.CHAT_APP).any { it.mCommand == 5 } && relay.whatsappSubscribed(session) }
        assertEquals("15550001", onWatch<BleChatApp>(BleKey.CHAT_APP).first { it.mCommand == 5 }.mAccount)

        relay.whatsappReceive(session, "15550002", "Ann", "Lunch at one?")
        waitUntil { onWatch<BleChatMessage>(BleKey.CHAT_MESSAGE).isNotEmpty() }
        val message = onWatch<BleChatMessage>(BleKey.CHAT_MESSAGE).single()
        // The sender id on the watch is the relay's id form, with a suffix added to the number,
        // and the watch's reply must address that same id.
        assertEquals(listOf(whatsapp, "15550002@c.us", "Ann", "Lunch at one?"), listOf(message.mType, message.mFromUserId, message.mFromUserName, message.mContent))

        rig.watch.push(BleKey.CHAT_MESSAGE, BleKeyFlag.UPDATE, BleChatMessage(whatsapp, 0, 0, "15550001", "Me", "15550002@c.us", "Ann", System.currentTimeMillis(), "Yes!").toByteArray())
        waitUntil { relay.whatsappSent().size() == 1 }
        // The relay must get the session, the addressed id and the reply text.
        assertEquals("{\"session\":\"$session\",\"phone\":\"15550002@c.us\",\"message\":\"Yes!\"}", relay.whatsappSent()[0].toString())
    }
}
