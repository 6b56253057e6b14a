/*
 * Follows the custom logo flow from the Device tab to the watch's file store. The watch reports
 * mSupportCustomLogo = 1, MainActivity's Device tab row opens CustomLogoActivity, the album pick
 * returns a 480x360 red PNG, and Sync sends a file the watch keeps under BRAND_INFO_FILE. That
 * file is then read with the standard BMP header layout to check its size, row order and the
 * colour of two pixels.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ImageUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The watch's logo, opened from the Device tab: a picked photo, cropped, reaches the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomLogoTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        rig = WatchRig()
        MyDb.init(rig.app)
        // Set before bind(), so the watch's device info carries the custom logo flag when it is
        // bound.
        rig.watch.mDeviceInfo.mSupportCustomLogo = 1
    }

    @After
    fun tearDown() {
        rig.close()
    }

    @Test
    fun aPickedPhotoIsCroppedAndReachesTheWatchAsItsLogo() {
        rig.bind()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom-nav item switches to the Device tab; its fragment is then found by
        // type, and single fails if there is not exactly one.
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        val rows = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // An exact 1080 width and an at-most 20000 height lay out all rows at once, so the logo
        // row is a child even if it lies far down the list.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        val name = main.getString(R.string.custom_logo)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_left)?.text == name }.performClick()
        // visible() shows the screen's views as well as creating them, before ivAdd is clicked.
        val screen = Robolectric.buildActivity(CustomLogoActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()

        // a red photo from the album, wider than the screen
        val photo = File(rig.app.cacheDir, "photo.png")
        // A 480x360 picture against a 240x240 result means the screen has to scale and crop it.
        ImageUtils.save(Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, photo, Bitmap.CompressFormat.PNG)
        screen.ivAdd.performClick()
        shadowOf(rig.app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_album).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The picker request is answered with the file's Uri as its data, as an album app returns
        // a pick.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // ivAdd is hidden once the picked image is loaded into the screen.
        assertEquals(View.GONE, screen.ivAdd.visibility)

        screen.btnSync.performClick()
        val end = System.currentTimeMillis() + 10_000
        // The file reaches the watch later than the click, so its store is polled for up to 10
        // seconds.
        while (rig.watch.mFiles[BleKey.BRAND_INFO_FILE] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // a top-down RGB565 BMP of the 240x240 screen, red in the middle of the round logo
        val bmp = ByteBuffer.wrap(rig.watch.mFiles[BleKey.BRAND_INFO_FILE]!!).order(ByteOrder.LITTLE_ENDIAN)
        // In a BMP header bytes 18 and 22 hold width and height; a height of -240 means rows are
        // stored from the top down.
        assertEquals(240 to -240, bmp.getInt(18) to bmp.getInt(22))
        // Byte 10 holds where pixels start; 240 pixels of 2 bytes make 480 bytes a row, so 120 *
        // 480 + 120 * 2 is row 120, column 120, the centre. 0xF800 is RGB565 with only the five
        // red bits set; the mask undoes getShort's sign.
        assertEquals(0xF800, bmp.getShort(bmp.getInt(10) + 120 * 480 + 120 * 2).toInt() and 0xFFFF)
        // The very first pixel, the top-left corner outside the round logo, must be 0, black.
        assertEquals(0, bmp.getShort(bmp.getInt(10)).toInt())
    }
}
