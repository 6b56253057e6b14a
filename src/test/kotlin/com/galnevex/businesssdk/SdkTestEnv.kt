package com.galnevex.businesssdk

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.galnevex.businesssdk.config.BusinessSdkConfig
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.server.LocalAudioPlatformServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The module as the app starts it, against the audio platform stand-in on this machine. Both live
 * once per test JVM: the module keeps its singletons for the process.
 */
object SdkTestEnv {
    val server: LocalAudioPlatformServer by lazy {
        LocalAudioPlatformServer(0).also {
            it.start()
            System.setProperty(NetworkConfig.BASE_URL_PROPERTY, it.baseUrl)
        }
    }

    fun sdk(): BusinessSDK {
        server
        if (!BusinessSDK.isInitialized()) {
            val app = RuntimeEnvironment.getApplication()
            BusinessSDK.init(app, BusinessSdkConfig.Builder().setAppId(app.packageName).build())
        }
        return BusinessSDK.getInstance()
    }

    /** Runs the main looper (advancing its clock by [step]) until [condition] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, step: Duration = Duration.ofMillis(100), condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }
}
