/*
 * Drives the e-book and music screens under Robolectric against a WatchRig whose in-memory file
 * system is seeded with one text file and one mp3 under "/music" before bind is called. Each test
 * clicks through the real activity and then polls with waitFor, which idles the main looper until
 * the rig's file map or the list rows reach the expected state. tearDown calls
 * MusicTransferManager.reset before closing the rig, so state held by that statically reached
 * object does not carry into the next test.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.telnevio.smartv3.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Files on the watch: an e-book and a song picked on the phone reach the watch's "music" folder. */
@RunWith(RobolectricTestRunner::class)
class WatchFilesTest {

    /**
     * Created fresh in setUp for every test; the tests seed and read its watch's mFileSystem map,
     * which is keyed by absolute watch path.
     */
    private lateinit var rig: WatchRig
    /**
     * A getter rather than a stored value, so each use returns the Robolectric application of the
     * test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        rig = WatchRig()
        // Seeded before bind so the watch already holds these files when the connection is made;
        // the e-book list is expected to show old.txt but not tune.mp3.
        rig.watch.mFileSystem["/music/old.txt"] = "An old book".toByteArray()
        // toByte wraps at 256, so the 300 entries run 0 to 255 and then start again at 0.
        rig.watch.mFileSystem["/music/tune.mp3"] = ByteArray(300) { it.toByte() }
        // Called after the seeding; a test that adds more files still does so before any activity
        // is built.
        rig.bind()
    }

    @After
    fun tearDown() {
        // Runs for every test, including those that never start a transfer, because
        // MusicTransferManager is reached statically and outlives a single test.
        MusicTransferManager.reset()
        rig.close()
    }

    /**
     * Retries for up to 10 seconds, idling the main looper on each round so posted callbacks run,
     * and sleeping 10 ms so background threads can progress. The condition is checked once more
     * after the loop, so assertTrue fails the test if the deadline passes first; conditions passed
     * here must give the same answer when asked twice.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Forces a layout at 1080x1920 so the RecyclerView creates child views under Robolectric, then
     * reads the TextView R.id.tv of each attached child; only rows that fit in that height are
     * returned, which is enough for these short lists.
     */
    private fun RecyclerView.texts(): List<String> {
        // A measure spec of 0 is UNSPECIFIED with size 0; layout then gives the list fixed bounds.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv).text.toString() }
    }

    @Test
    fun aBookPickedOnThePhoneIsSentToTheWatchAndListedWithItsBooks() {
        // use closes the controller when the block ends, so the activity is torn down before
        // tearDown closes the rig.
        Robolectric.buildActivity(EBookManagerActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            val rows = screen.findViewById<RecyclerView>(R.id.rv)
            // the watch's books: its "music" folder less the songs
            waitFor { rows.texts() == listOf("old.txt") }

            // In normal mode the right button starts a document picker for a result; nothing is
            // sent until that result comes back.
            screen.findViewById<android.view.View>(R.id.audio_book_right_btn).performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
            val book = File(app.filesDir, "Moby Dick.txt").apply { writeText("Call me Ishmael. ".repeat(200)) }
            // Returns the picked file as a file Uri through the same result path a real picker
            // would use.
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(book)))

            // The book is expected in the watch's music folder under the picked file's own name.
            waitFor { rig.watch.mFileSystem.containsKey("/music/Moby Dick.txt") }
            assertArrayEquals(book.readBytes(), rig.watch.mFileSystem["/music/Moby Dick.txt"])
            waitFor { rows.texts().sorted() == listOf("Moby Dick.txt", "old.txt") }
            // cacheFile is expected to be cleared once the transfer has finished.
            assertTrue(screen.cacheFile == null)
        }
    }

    @Test
    fun aBookTickedInDeleteModeIsDeletedOnTheWatch() {
        // Added before the activity is built, so its first listing already shows both books.
        rig.watch.mFileSystem["/music/keep.txt"] = "Another book".toByteArray()
        Robolectric.buildActivity(EBookManagerActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            val rows = screen.findViewById<RecyclerView>(R.id.rv)
            waitFor { rows.texts().sorted() == listOf("keep.txt", "old.txt") }

            // delete mode: the user ticks "old.txt", taps Delete and confirms
            screen.findViewById<android.view.View>(R.id.audio_book_open_delete_btn).performClick()
            // Lays the rows out again after delete mode re-binds them, so the child views read
            // below are current.
            rows.texts()
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv).text == "old.txt" }.performClick()
            screen.findViewById<android.view.View>(R.id.audio_book_right_btn).performClick()
            // action2 of the popup that the Delete tap opened confirms the deletion.
            shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.action2).performClick()

            waitFor { !rig.watch.mFileSystem.containsKey("/music/old.txt") }
            // Only the ticked file goes; keep.txt shows that delete mode does not clear the whole
            // folder.
            assertTrue(rig.watch.mFileSystem.containsKey("/music/keep.txt"))
            waitFor { rows.texts() == listOf("keep.txt") }
        }
    }

    @Test
    fun aBookCancelledWhileItIsSentStops() {
        Robolectric.buildActivity(EBookManagerActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            // the watch stops answering part-way, so the book is still on its way
            BleConnector.addHandleCallback(object : BleHandleCallback {
                // Runs on every progress report. completed > 0 holds only once some bytes have
                // been reported, so the watch goes silent after at least one chunk has arrived
                // rather than before the transfer starts.
                override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
                    if (completed > 0) rig.watch.mSilentKeys.add(BleKey.FILE_TRANSFER)
                }
            })
            screen.findViewById<android.view.View>(R.id.audio_book_right_btn).performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            val book = File(app.filesDir, "Big.txt").apply { writeText("Call me Ishmael. ".repeat(200)) }
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(book)))
            // Cancelling is only tried once the screen reports a transfer in progress.
            waitFor { screen.isTransfer }

            // the user taps Cancel on the progress panel and confirms
            screen.findViewById<android.view.View>(R.id.tv_cancel).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.action2).performClick()
            // Idles the looper for a fixed half second instead of using waitFor, because the
            // states checked next are negative ones.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // the transfer is over: nothing left queued, and the screen takes a new book
            assertTrue(MusicTransferManager.transferList().isEmpty())
            assertFalse(screen.isTransfer)
        }
    }

    @Test
    fun aSongOfThePhoneTappedInTheListIsSentToTheWatch() {
        // Non-uniform content, so the byte-for-byte comparison below catches reordered or dropped
        // chunks.
        val song = File(app.filesDir, "Blue.mp3").apply { writeBytes(ByteArray(5000) { (it * 7).toByte() }) }
        // Set before the provider is built, because its query reads this companion field.
        SongsProvider.file = song
        // Registers SongsProvider under MediaStore.AUTHORITY, so the app's media query for songs
        // reaches it.
        Robolectric.buildContentProvider(SongsProvider::class.java).create(MediaStore.AUTHORITY)
        val songUri = android.content.ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1)
        // SongsProvider has no openFile, so reading the song goes through this stream supplier.
        // Its Uri ends in id 1, the _ID of the single row the provider's cursor returns.
        shadowOf(app.contentResolver).registerInputStreamSupplier(songUri) { song.inputStream() }

        Robolectric.buildActivity(MusicManagerActivity::class.java).setup().use { controller ->
            val rows = controller.get().findViewById<RecyclerView>(R.id.rv)
            // The list shows the phone's songs, read from the provider, before any of them is on
            // the watch.
            assertEquals(listOf("Blue.mp3"), rows.texts())
            // Tapping a row sends that song directly; no picker is involved.
            rows.getChildAt(0).performClick()

            waitFor { rig.watch.mFileSystem.containsKey("/music/Blue.mp3") }
            assertArrayEquals(song.readBytes(), rig.watch.mFileSystem["/music/Blue.mp3"])
            // the list reads the watch's folder again and marks the song as on the watch
            waitFor { rows.texts().isNotEmpty() && rows.getChildAt(0).isActivated }
        }
    }

    /** The phone's media store, listing one song. */
    class SongsProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Ignores uri, projection, selection and sort: every query returns the same single row,
         * with _ID 1 and the file's name. file must be set first, or the !! throws.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME)).apply { addRow(arrayOf(1L, file!!.name)) }

        override fun getType(uri: Uri): String = "audio/mpeg"
        /**
         * Writes are not supported: insert returns no Uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Shared by every SongsProvider instance; the test sets it before creating the
             * provider.
             */
            var file: File? = null
        }
    }
}
