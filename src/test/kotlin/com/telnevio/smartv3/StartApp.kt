package com.telnevio.smartv3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.ai.CofitAIFragment
import com.telnevio.smartv3.ui.main.LauncherActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.status.CofitStatusFragment
import com.telnevio.smartv3.ui.status.item.StatusMiddleFunctionItem
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command: the app on its host here (Robolectric), started as a new user starts it. The
 * application (NApp) is created fresh; the launcher comes up with the privacy consent; the user
 * agrees and the app walks on: the region screen (the user picks a region), the login chooser (the
 * user goes on as a visitor), the main screen. Each screen's visible texts are printed. Its name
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

            val region = next(launcher) ?: return

            // the region screen: the user picks the first region of the list and goes on
            val rows = region.findViewById<RecyclerView>(R.id.rv)
            val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
            println("> the user picks \"${row.findViewById<TextView>(R.id.item_content).text}\" and taps next")
            row.performClick()
            region.findViewById<View>(R.id.btn_nextStep).performClick()
            val chooser = next(region) ?: return

            // the login chooser: the user goes on as a visitor
            val visitor = chooser.findViewById<TextView>(R.id.btn_start_visitor)
            println("> the user taps \"${visitor.text}\"")
            visitor.performClick()
            val main = next(chooser) as? MainActivity ?: return
            statusTab(main)
            sportTab(main)
            aiTab(main)
            meTab(main)
        } finally {
            System.clearProperty(BaseUrlOverride.PROPERTY)
            server.stop()
        }
    }

    /** The Sport tab: the user selects it, then taps the first sport of its grid; the sport start opens. */
    private fun sportTab(main: MainActivity) {
        println("> the user taps the Sport tab")
        selectTab(main, R.id.item_bottom_sport)
        val tab = main.supportFragmentManager.fragments.first { it is com.telnevio.smartv3.ui.sport.CofitSportFragment }
        print("Sport tab", tab.requireView())
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv)
        val grid = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.start_recyclerview)
        val sport = grid.findViewHolderForAdapterPosition(0)!!.itemView
        println("> the user taps \"${sport.findViewById<TextView>(R.id.start_list_tv_name).text}\"")
        sport.performClick()
        next(main)
    }

    /** The Me tab: its account header (a visitor is asked to log in; a signed-in user gets the profile), then About. */
    private fun meTab(main: MainActivity) {
        println("> the user opens the Me tab")
        selectTab(main, R.id.item_bottom_me)
        print(main)
        println("> the user taps the account header")
        main.findViewById<View>(R.id.ll_user).performClick()
        idle()
        val login = ShadowDialog.getLatestDialog()
        if (login != null && login.isShowing) {
            print("login dialog", login.window!!.decorView)
            println("> the user closes the dialog")
            login.dismiss()
        } else {
            next(main)?.finish()
        }
        println("> the user taps \"${main.findViewById<TextView>(R.id.tv_about).text}\"")
        main.findViewById<View>(R.id.tv_about).performClick()
        next(main)
    }

    /** The Status tab (the main screen's first page) with its cards; the user taps the calories and distance card. */
    private fun statusTab(main: MainActivity) {
        val tab = main.statusFragment as CofitStatusFragment
        print("Status tab", tab.requireView())
        val position = tab.dslAdapter.adapterItems.indexOfFirst { it is StatusMiddleFunctionItem }
        println("> the user taps the calories and distance card")
        tab.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        next(main)
    }

    /** The AI tab: the user selects it, and taps its first card. */
    private fun aiTab(main: MainActivity) {
        println("> the user taps the AI tab")
        selectTab(main, R.id.item_bottom_ai)
        print(main)
        val cards = main.supportFragmentManager.fragments.first { it is CofitAIFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView
        println("> the user taps the card \"${card.findViewById<TextView>(R.id.tv_title).text}\"")
        card.performClick()
        next(main)
    }

    /** The user taps a tab of the bottom navigation: the pager slides to it as frames are drawn (Robolectric draws none by itself). */
    private fun selectTab(main: MainActivity, item: Int) {
        main.bottomNav.selectedItemId = item
        val frame = Canvas(Bitmap.createBitmap(main.window.decorView.width, main.window.decorView.height, Bitmap.Config.ARGB_8888))
        repeat(10) { idle(); main.window.decorView.draw(frame) }
    }

    /** Opens the screen [from] started last and prints it; null when that screen is not in this build. */
    private fun next(from: Activity): Activity? {
        idle()
        val intent = shadowOf(from).nextStartedActivity ?: return null.also { println("> the app stays here") }
        println("> the app opens ${intent.component?.shortClassName}")
        val type = try {
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("  (that screen is not in this build yet)")
            return null
        }
        return Robolectric.buildActivity(type, intent).setup().get().also { print(it) }
    }

    /** A moment passes: what the screen has posted runs, and its views are laid out. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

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
        // what is on the screen: not hidden, not on a page beside it
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
