/*
 * Checks that the camera screen and the watch held by a WatchRig follow each other. Opening the
 * screen with mArg1 = 1 sets the watch's CAMERA setting to 1, a value pushed from the watch makes
 * the screen save a JPEG through MediaStore, and a later push of 0 finishes the screen. setUp
 * binds the rig and grants camera permission before the activity is built, and tearDown closes the
 * rig.
 */
package com.telnevio.smartv3.ui.device

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The phone camera with the watch as its shutter. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        rig.bind()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = rig.close()

    /**
     * Reads the inserts Robolectric's content resolver recorded and keeps only those into the
     * external images table, so a saved photo can be seen without real storage.
     */
    private fun photoInserts() = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        .insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun theWatchsShutterTakesAPhotoAndLeavingOnTheWatchClosesTheCamera() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java).putExtra("mArg1", 1)
        // use closes the controller at the end of the block, so the activity is torn down even
        // when an assertion fails.
        Robolectric.buildActivity(CameraActivity::class.java, intent).setup().use { controller ->
            rig.idleFor(Duration.ofMillis(500))
            // opened by the app: the watch is told to show its shutter
            assertEquals(1, rig.watch.mSettings[BleKey.CAMERA]?.get(0)?.toInt())

            // A push of 2 on CAMERA with the UPDATE flag is the watch's shutter press that the
            // test expects to produce one photo.
            rig.watch.push(BleKey.CAMERA, BleKeyFlag.UPDATE, byteArrayOf(2))
            // The insert comes later than the push, so the resolver is polled for up to 5 seconds;
            // single() below also fails if more than one photo was inserted.
            val deadline = System.currentTimeMillis() + 5000
            while (photoInserts().isEmpty() && System.currentTimeMillis() < deadline) {
                rig.idle()
                Thread.sleep(20)
            }
            val photo = photoInserts().single().contentValues
            assertTrue(photo.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
            assertTrue(photo.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("DCIM/"))

            // A push of 0 on the same key is the watch leaving the camera; one idle is enough for
            // the screen to start finishing.
            rig.watch.push(BleKey.CAMERA, BleKeyFlag.UPDATE, byteArrayOf(0))
            rig.idle()
            assertTrue(controller.get().isFinishing)
        }
    }
}
