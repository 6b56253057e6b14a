/*
 * Plays albums through the module's audio service under Robolectric against the local audio
 * platform server from SdkTestEnv. Each test registers albums on that server, gets the service
 * through service(), asks it to play, then runs the main looper until the expected track plays or
 * an error code arrives. One listener object records the error codes the service reports. setUp
 * gives every media file the player opens a length of 3000 ms, so tracks run out as the looper
 * clock moves on.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.SdkTestEnv
import com.galnevex.businesssdk.network.bean.PreAndNextTrackInfo
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.util.AlbumPlayerLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [SdkTestEnv.SANDBOX])
class AudioServiceImplTest {
    /**
     * Error codes from onPlaybackError, in arrival order; JUnit builds a new instance per test, so
     * the list starts empty in each one.
     */
    private val errors = mutableListOf<Int>()
    private val listener = object : AudioPlayerListener() {
        override fun onPlaybackError(errorMessage: String, errorCode: Int, playable: Playable?) {
            errors.add(errorCode)
        }
    }

    /**
     * MediaInfo(3000, 0) means a 3000 ms duration and no preparation delay, so a track ends after
     * 3 s of looper time: six 500 ms steps of waitUntil.
     */
    @Before
    fun setUp() {
        // every track the stand-in serves plays for 3 s here
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    /**
     * The service outlives the test, so whatever an earlier test left playing is stopped first,
     * and all listeners are replaced by this instance's one so no earlier test's listener still
     * hears it.
     */
    private fun service(): AudioService = SdkTestEnv.sdk().getAudioService().also {
        it.stop()
        it.clearAllPlayerListeners()
        it.addPlayerListener(listener)
    }

    /**
     * Track ids here are the album id followed by a three-digit position (1001001 is album 1001's
     * first track), compared as strings against the current playable.
     */
    private fun waitForTrack(service: AudioService, trackId: Long) = SdkTestEnv.waitUntil("track $trackId playing") {
        service.isPlaying() && service.getCurrentPlayable()?.id == trackId.toString()
    }

    @Test
    fun playListLoadsAndPlaysItsNextItem() {
        SdkTestEnv.server.addAlbum(1001, "Album", false, 25, 3)
        val service = service()

        assertTrue(service.playContent("album", "1001"))
        waitForTrack(service, 1001001)
        // Only the first page, 20 of the 25 tracks, is in the list at first; the other 5 arrive
        // only when play runs past 1001020.
        assertEquals(20, service.getPlaylist().size)

        service.next()
        waitForTrack(service, 1001002)

        // the last track of the first page runs out: the next page is loaded and played on
        service.playContent("album", "1001", "1001020")
        waitForTrack(service, 1001020)
        // After about six 500 ms steps 1001020 completes, page two is fetched and merged, and
        // 1001021 plays, so the list holds 20 + 5 = 25.
        SdkTestEnv.waitUntil("the second page", step = Duration.ofMillis(500)) {
            service.getCurrentPlayable()?.id == "1001021" && service.isPlaying()
        }
        assertEquals(25, service.getPlaylist().size)
    }

    @Test
    fun descendingAlbumPlaysOnIntoThePageBefore() {
        SdkTestEnv.server.addAlbum(4004, "Descending album", false, 25, 3)
        val service = service()
        service.setAlbumSort("4004", false)

        // the track opens its page, the second; in descending order the track before comes next
        service.playContent("album", "4004", "4004021")
        waitForTrack(service, 4004021)
        // 4004021 opens the second page, which holds tracks 21 to 25, so the list has 5 entries.
        // Playing on in descending order means 4004020 next, which lies on page one; loading it
        // makes 25.
        assertEquals(5, service.getPlaylist().size)
        SdkTestEnv.waitUntil("the first page", step = Duration.ofMillis(500)) {
            service.getCurrentPlayable()?.id == "4004020" && service.isPlaying()
        }
        assertEquals(25, service.getPlaylist().size)
    }

    @Test
    fun descendingAlbumOffersTheTrackAboveAsPrevious() {
        SdkTestEnv.server.addAlbum(5005, "Short descending album", false, 3, 3)
        val service = service()
        service.setAlbumSort("5005", false)

        // in descending order the first track of the list is the last one: nothing comes next
        service.playContent("album", "5005", "5005001")
        waitForTrack(service, 5005001)
        // With three tracks in descending order, 5005001 is played last: a previous track exists,
        // a next one does not.
        assertEquals(PreAndNextTrackInfo(hasPre = true, hasNext = false), service.hasPreAndNextTrack())
    }

    @Test
    fun albumAfterAFasterOnePlaysAtTheGlobalSpeed() {
        SdkTestEnv.server.addAlbum(6006, "Fast album", false, 3, 3)
        SdkTestEnv.server.addAlbum(7007, "Plain album", false, 3, 3)
        val service = service()
        // useForAll = false ties 1.5 to album 6006 only; the next album must fall back to 1.0.
        // sdk() returns the same module each time, so playerManager is the one that plays.
        service.setPlaybackSpeed(1.5f, "6006", useForAll = false)

        service.playContent("album", "6006")
        waitForTrack(service, 6006001)
        assertEquals(1.5f, SdkTestEnv.sdk().playerManager.speed)

        service.playContent("album", "7007")
        waitForTrack(service, 7007001)
        assertEquals(1.0f, SdkTestEnv.sdk().playerManager.speed)
    }

    @Test
    fun unpaidAlbumDoesNotPlayUntilBought() {
        SdkTestEnv.server.addAlbum(2002, "Paid album", true, 3, 3)
        val service = service()

        service.playContent("album", "2002")
        // The paid, unbought album fails asynchronously: playContent starts the load, and the
        // refusal reaches the listener later as 501.
        SdkTestEnv.waitUntil("the refusal") { errors.isNotEmpty() }
        assertEquals(501, errors.first())
        assertFalse(service.isPlaying())

        SdkTestEnv.server.markBought(2002)
        service.playContent("album", "2002", "2002002")
        waitForTrack(service, 2002002)
    }

    @Test
    fun albumThatCannotBePlayedIsReported() {
        SdkTestEnv.server.addAlbum(3003, "Empty album", false, 0, 3)
        val service = service()
        // An empty album id is turned down at once, with false and no load.
        assertFalse(service.playContent("album", ""))
        val codes = mutableListOf<Int?>()

        AlbumPlayerLoader.playAlbumInfo("9999", null, "") { _, _, code -> codes.add(code) }
        AlbumPlayerLoader.playAlbumInfo("3003", null, "") { _, _, code -> codes.add(code) }

        // The two callbacks may answer in either order, so the codes are compared as a set; 9999
        // was never registered and 3003 has no tracks.
        SdkTestEnv.waitUntil("both loads answered") { codes.size == 2 }
        // the stand-in knows no album 9999: the load fails; album 3003 has no tracks
        assertEquals(setOf(2007, 2019), codes.toSet())
        assertFalse(service.isPlaying())
    }
}
