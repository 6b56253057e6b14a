package com.galnevex.businesssdk

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.android.mltcode.paycertificationapi.XmlyInitializer
import com.blankj.utilcode.util.Utils
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.server.LocalAudioPlatformServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/**
 * The module as the app starts it, against the audio platform stand-in on this machine. Both live
 * once per test JVM: the module keeps its singletons for the process.
 */
object SdkTestEnv {
    /**
     * The module's test classes name this (empty) package for instrumentation, which gives them a
     * Robolectric sandbox of their own: the module and the app's helpers keep process-wide
     * singletons, which must not meet other parts' tests.
     */
    const val SANDBOX = "com.galnevex.businesssdk.testsandbox"

    val server: LocalAudioPlatformServer by lazy {
        LocalAudioPlatformServer(0).also {
            it.start()
            System.setProperty(NetworkConfig.BASE_URL_PROPERTY, it.baseUrl)
        }
    }

    /** The module, started as the app starts it (the audio service is offered in China only). */
    fun sdk(): BusinessSDK {
        server
        // the app sets up its utility library on the main thread before its initializers run
        // (each test has an application of its own)
        Utils.init(RuntimeEnvironment.getApplication())
        if (!BusinessSDK.isInitialized()) {
            val locale = Locale.getDefault()
            Locale.setDefault(Locale.CHINA)
            try {
                XmlyInitializer.initialize(RuntimeEnvironment.getApplication())
            } finally {
                Locale.setDefault(locale)
            }
        }
        return BusinessSDK.getInstance()
    }

    /** Runs the main looper (advancing its clock by [step]) until [condition] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 60_000, step: Duration = Duration.ofMillis(100), condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }
}
