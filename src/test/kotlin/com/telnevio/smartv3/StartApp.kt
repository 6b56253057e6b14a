package com.telnevio.smartv3

import android.app.Activity
import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.baseble.data.BleReadable
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.ai.CofitAIFragment
import com.telnevio.smartv3.ui.main.LauncherActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.status.CofitStatusFragment
import com.telnevio.smartv3.ui.status.item.StatusMiddleFunctionItem
import com.telnevio.smartv3.ui.device.AddDeviceActivity
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.standin.StandInWatch
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The start command: the app on its host here (Robolectric), started as a new user starts it. The
 * application (NApp) is created fresh; the launcher comes up with the privacy consent; the user
 * agrees and the app walks on: the region screen (the user picks a region), the login chooser (the
 * user goes on as a visitor), the main screen; on its Device tab the user adds the stand-in watch
 * and switches one of its settings. Each screen's visible texts are printed. Its name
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
            deviceTab(main)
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

    /**
     * The Device tab: the user adds the stand-in watch (found by the scan, paired and bound by the
     * app), the tab shows it; the user opens the wrist-raise setting and switches it on.
     */
    private fun deviceTab(main: MainActivity) {
        println("> the user taps \"${main.getString(R.string.tab_device)}\"")
        selectTab(main, R.id.item_bottom_device)
        print(main)

        // the stand-in watch, within reach of the host's Bluetooth (as WatchRig links it in the tests)
        val watch = linkStandInWatch(main)
        watch.advertise()
        val tab = main.supportFragmentManager.fragments.first { it is CofitDeviceFragment }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv)
        println("> the user taps the watch card")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        println("> the user allows location and Bluetooth")
        shadowOf(main.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        shadowOf(main.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val add = next(main) as? AddDeviceActivity ?: return
        waitFor { add.mList.isNotEmpty() }
        frames(add)
        print(add)
        println("> the user picks \"${add.mList[0].mName}\"")
        add.mListView.performItemClick(add.mListView, 0, 0)
        waitFor { add.isFinishing }
        waitFor { "%" in texts(tab.requireView()).joinToString() }
        frames(main)
        print(main)

        // one setting: raise the wrist to light the screen
        val row = main.getString(R.string.turn_the_wrist_screen)
        println("> the user taps \"$row\"")
        (0 until list.childCount).map { list.getChildAt(it) }.first { row in texts(it) }.performClick()
        val screen = next(main) ?: return
        val header = screen.findViewById<View>(R.id.item_header)
        println("> the user switches it on")
        header.performClick()
        waitFor { watch.watch.mSettings[BleKey.GESTURE_WAKE] != null }
        println("[the watch holds]")
        println("  GESTURE_WAKE: ${BleReadable.ofObject(watch.watch.mSettings[BleKey.GESTURE_WAKE], BleGestureWake::class.java)}")
    }

    /** The stand-in watch linked to the host's Bluetooth: it advertises and takes GATT connections. */
    private class LinkedWatch(val watch: StandInWatch, private val adapter: BluetoothAdapter, private val address: String) {
        fun advertise() {
            val record = ReflectionHelpers.callStaticMethod<ScanRecord>(
                ScanRecord::class.java, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(ByteArray::class.java, watch.advertisement()),
            )
            shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice(address), record, -48, System.nanoTime()))
        }
    }

    private fun linkStandInWatch(context: Context): LinkedWatch {
        val address = "C0:FF:EE:00:00:01"
        val watch = StandInWatch(
            BleDeviceInfo(mBleName = "SW-A1", mBleAddress = address, mPlatform = "Nordic", mPrototype = "SW01", mFirmwareFlag = "SW01A", mIOBufferSize = 64),
            "1.0.3",
        )
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName("SW-A1")
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadowGatt = shadowOf(gatt)
            shadowGatt.addDiscoverableService(watch.mService)
            shadowGatt.allowCharacteristicNotification(watch.mNotifyCharacteristic)
            shadowGatt.setGattCallback(watch.attach(gatt, shadowGatt.gattCallback))
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(address) }
        }
        return LinkedWatch(watch, adapter, address)
    }

    /** The screen is drawn for a second (a page the user swiped to settles). */
    private fun frames(activity: Activity) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888))
        repeat(60) {
            root.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** Lets the app work (its network replies come on other threads) until [condition] holds, at most 10 s. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = ArrayList<String>().also { collect(view, it) }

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
