/*
 * Turns music commands received from the watch into actions on the phone. launch stores the system
 * AudioManager and registers the object with BleConnector. From then on, onReceiveMusicCommand
 * sends play, pause, toggle, next and previous as media key events and moves the music volume one
 * step up or down. exit unregisters the object and drops the AudioManager, after which commands do
 * nothing. Instances come only from newInstance.
 */
package com.valrevia.smable3.music

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import com.android.mltcode.paycertificationapi.AppLogger
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.MusicCommand

/**
 * Carries out the watch's music controls on the phone: play, pause, next and previous go to the
 * active media player as media key events, volume changes to the music stream.
 */
class MusicControllerCompat private constructor() : BleHandleCallback {

    private var mAudioManager: AudioManager? = null

    fun launch(context: Context) {
        // Using the application context keeps the service from holding on to the caller's
        // activity.
        mAudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        BleConnector.addHandleCallback(this)
    }

    fun exit() {
        BleConnector.removeHandleCallback(this)
        mAudioManager = null
    }

    private fun sendMediaKey(keyCode: Int) {
        val audioManager = mAudioManager ?: return
        val time = SystemClock.uptimeMillis()
        // A down event followed by an up event for the same key makes one complete key press.
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0))
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0))
    }

    override fun onReceiveMusicCommand(musicCommand: MusicCommand) {
        AppLogger.d("MusicControllerCompat onReceiveMusicCommand -> $musicCommand")
        when (musicCommand) {
            MusicCommand.PLAY -> sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY)
            MusicCommand.PAUSE -> sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE)
            MusicCommand.TOGGLE -> sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            MusicCommand.NEXT -> sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT)
            MusicCommand.PRE -> sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            // Flags 0 changes the volume by one step without showing the system volume panel.
            MusicCommand.VOLUME_UP -> mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            MusicCommand.VOLUME_DOWN -> mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
            // UNKNOWN does nothing; listing it keeps the when covering every MusicCommand.
            MusicCommand.UNKNOWN -> {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MusicControllerCompat = MusicControllerCompat()
    }
}
