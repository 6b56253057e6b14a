package com.telnevio.smartv3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.main.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command: the app on its host here (Robolectric), started as a new user starts it. The
 * application (NApp) is created fresh; the launcher comes up with the privacy consent; the user
 * agrees and the app walks on to the next screen. Each screen's visible texts are printed. Its name
 * does not end in Test, so the test run leaves it out; run it with
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // the app's requests go to the server stand-in on this machine, not to the hosts the code names
        val server = LocalCloudServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            print(launcher)
            val consent = ShadowDialog.getLatestDialog() as AlertDialog
            print("consent dialog", consent.window!!.decorView)

            val agree = consent.getButton(DialogInterface.BUTTON_POSITIVE)
            println("> the user taps \"${agree.text}\"")
            agree.performClick()
            idle()

            val next = shadowOf(launcher).nextStartedActivity
            println("> the app opens ${next.component?.shortClassName}")
            val type = try {
                Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("  (that screen is not in this build yet)")
                return
            }
            print(Robolectric.buildActivity(type, next).setup().get())
        } finally {
            System.clearProperty(BaseUrlOverride.PROPERTY)
            server.stop()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun print(activity: Activity) {
        idle()
        print(activity.javaClass.simpleName, activity.window.decorView)
    }

    private fun print(name: String, root: View) {
        val texts = ArrayList<String>()
        collect(root, texts)
        println("[$name]")
        if (texts.isEmpty()) println("  (no text)")
        texts.forEach { println("  $it") }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
