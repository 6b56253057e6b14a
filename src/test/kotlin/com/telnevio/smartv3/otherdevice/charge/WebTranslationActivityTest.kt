/*
 * Opens WebTranslationActivity with the create URL as mArg0 and the AITranslationUrl as mArg3,
 * both pointing at loopback port 9. It then advances the main looper by 3 seconds and checks that
 * the activity started a chooser whose wrapped send intent carries the share URL as its text.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import android.os.Looper
import com.telnevio.smartv3.model.AITranslationUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The call-translation page: shown, then its share link is offered to other apps. */
@RunWith(RobolectricTestRunner::class)
class WebTranslationActivityTest {

    @Test
    fun theTranslationPageOffersItsShareLinkAfterItOpens() {
        val url = AITranslationUrl("http://127.0.0.1:9/translate/create", "http://127.0.0.1:9/translate/share/42")
        val intent = Intent(RuntimeEnvironment.getApplication(), WebTranslationActivity::class.java)
            .putExtra("mArg0", url.createUrl)
            .putExtra("mArg3", url)
        // use closes the controller when the block ends.
        Robolectric.buildActivity(WebTranslationActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val chooser = shadowOf(controller.get()).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the actual send intent in EXTRA_INTENT.
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(url.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
