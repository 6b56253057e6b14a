/*
 * Runs a calibration screen that plays an instructional video from the app assets while showing
 * each Z reading a BLE device reports as inside or outside 93..108. init registers
 * mBleHandleCallback and sends GAME_CONTROL updates with values 0 then 5. onStop sends 4 then 6,
 * and onRestart resends 0 then 5, so these device updates follow the screen's visible lifecycle.
 * The ExoPlayer is built in initView, shown through the PlayerView, and released in onDestroy,
 * where the callback is also removed. When playback ends, a replay button appears that restarts
 * the video.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.roundCorners
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGameControl

class GameCalibrationActivity : BaseActivity(), Player.Listener {

    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }

    private val mPlayerView: PlayerView by lazy { findViewById(R.id.player_view) }
    private val mVideoLayout: View by lazy { findViewById(R.id.video_layout) }
    private val mVideoReplay: View by lazy { findViewById(R.id.video_to_replay) }
    private val mRootView: View by lazy { findViewById(R.id.video_layout_vertical) }
    private val mCalibrationImage: ImageView by lazy { findViewById(R.id.game_calibration_image) }
    private val mCalibrationTip: TextView by lazy { findViewById(R.id.game_calibration_detail_tip) }
    private val mCalibrationValue: TextView by lazy { findViewById(R.id.game_calibration_value) }

    /**
     * Inclusive bounds for an acceptable Z reading, also passed into the tip text, so 93 and 108
     * count as success while 92 and 109 count as failure.
     */
    private val mMinValue = 93
    private val mMaxValue = 108

    /**
     * Assigned in initView and released in onDestroy, so it must not be touched after onDestroy.
     */
    private lateinit var mPlayer: ExoPlayer

    override fun layoutId() = R.layout.activity_game_calibration

    override fun init(savedInstanceState: Bundle?) {
        // The callback is registered before the requests go out, so updates that follow them reach
        // mBleHandleCallback until onDestroy removes it.
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(0))
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(5))
    }

    override fun initView() {
        // The root stays hidden until the delayed post at the end of initView shows it 300 ms
        // later.
        mRootView.visibility = View.INVISIBLE
        mVideoReplay.visibility = View.GONE
        mVideoLayout.roundCorners(16F)
        abhTitleCenter.text = getString(R.string.game_calibration_title)
        mCalibrationTip.text = getString(R.string.game_calibration_tip_detail, mMinValue, mMaxValue)

        mPlayer = ExoPlayer.Builder(this).build()
        mPlayer.addListener(this)
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse("file:///android_asset/game_calibration.mp4")).build()
        mPlayer.setMediaItem(mediaItem)
        mPlayerView.player = mPlayer
        mPlayerView.useController = false
        mPlayer.prepare()
        mPlayer.play()
        val drawable = GradientDrawable()
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the bottom-left corner gets a 32px radius.
        drawable.cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 32F, 32F)
        drawable.setColor(Color.parseColor("#A9000000"))
        mVideoReplay.background = drawable
        mVideoReplay.setOnClickListener {
            // Rewinding to 0 and calling play restarts the ended video, and the button hides until
            // the next STATE_ENDED shows it again.
            mPlayer.seekTo(0)
            mPlayer.prepare()
            mPlayer.play()
            mVideoReplay.visibility = View.GONE
        }
        mPlayerView.postDelayed({
            mRootView.visibility = View.VISIBLE
        }, 300)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onGameControlUpdate(gameControl: BleGameControl) {
            // Only updates with mState 1 change the display, so the text and image keep the last
            // such reading. For example, mZ 100 shows the success image and mZ 110 the fail image.
            if (gameControl.mState == 1) {
                val z = gameControl.mZ
                mCalibrationValue.text = z.toString()
                mCalibrationImage.setImageResource(if (z <= mMaxValue && z >= mMinValue) R.drawable.game_calibration_indicate_success else R.drawable.game_calibration_indicate_fail)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // These two sends happen on every stop, paired with the two sent in init and onRestart.
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(4))
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(6))
        mPlayerView.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // The same pair that init sends is repeated here, because init runs once per instance
        // while onRestart runs on each return from stopped.
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(0))
        BleConnector.sendObject(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(5))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback and listener are removed before release, so no BLE update or player event
        // reaches this destroyed screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mPlayer.removeListener(this)
        mPlayer.release()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_ENDED -> {
                // Only STATE_ENDED is handled here, and other states leave the replay button as it
                // is.
                mVideoReplay.visibility = View.VISIBLE
            }
        }
    }


    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.cause
    }

    override fun onResume() {
        super.onResume()
        mPlayerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPlayerView.onPause()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    /**
     * Opens the game store and closes this screen.
     */
    fun onBottomClick(view: View) {
        startActivity(Intent(this, GameStoreActivity::class.java))
        finish()
    }

}
