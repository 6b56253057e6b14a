/*
 * Initializes Utils and MyDb before MainActivity is built. Then, while the main screen runs, it
 * feeds two errors to AIChatResponseHandler and idles the main looper after each one. Error 500
 * must start nothing, while 4006 must start AIBenefitExpiredTipActivity.
 */
package com.telnevio.smartv3.ui.ai

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.biz.voice.AIChatResponseHandler
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIBenefitExpiredTipTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    /** The AI chat answering a membership code opens the benefit-expired tip over the main screen; a network error does not. */
    @Test
    fun aMembershipAnswerOfTheAiChatOpensTheBenefitExpiredTip() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // The handler is built with a question but only its error path is used; 500 stands for a
        // network error.
        AIChatResponseHandler("weather?").handleError("500")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)

        AIChatResponseHandler("weather?").handleError("4006")
        shadowOf(Looper.getMainLooper()).idle()
        // After the 4006 error, the next activity the main screen started must be the tip.
        assertEquals(AIBenefitExpiredTipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        controller.destroy()
    }
}
