/*
 * Runs a touch-correction screen that plays a guide video and starts a repair over BLE. Pressing
 * the bottom button shows a loading popup and sends the factory-test ENTER command. When the
 * device reports ENTER, exitFactoryTestAfterDelay sends EXIT two seconds later. The EXIT report
 * then runs finishRepairSuccess on the main thread, which sets isFinishActivityType so the next
 * press closes the screen. The BLE callback is added in init, and onDestroy removes it, sends EXIT
 * and releases the player.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.android.mltcode.paycertificationapi.LoadPopup
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.isChinese
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.FactoryTestType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TouchRepairActivity : BaseActivity(), Player.Listener {
    val TAG = "TouchRepairActivity"
    private lateinit var mPlayer: ExoPlayer
    private val GUIDE_VIDEO_ZH = "https://media.example/var-www/video/zh/ring/ring1-zh.mp4"
    private val GUIDE_VIDEO_EN = "https://media.example/var-www/video/en/ring/ring1-en.mp4"

    /**
     * Reacts only to ENTER and EXIT reports and ignores other types; this one instance is added in
     * init and removed in onDestroy.
     */
    private val mBleHandleCallback by lazy {
        object : BleHandleCallback {
            override fun onFactoryTestUpdate(type: Int) {
                if (type == FactoryTestType.ENTER.type) {
                    GlobalScope.launch { exitFactoryTestAfterDelay(this@TouchRepairActivity) }
                } else if (type == FactoryTestType.EXIT.type) {
                    // Uses the main dispatcher because finishRepairSuccess changes views and shows
                    // a toast.
                    GlobalScope.launch(Dispatchers.Main) { finishRepairSuccess(this@TouchRepairActivity) }
                }
            }
        }
    }

    /**
     * Set only by finishRepairSuccess and never reset here; once true, onBottomClick closes the
     * screen instead of starting a repair.
     */
    var isFinishActivityType = false

    override fun layoutId() = R.layout.activity_touch_repair

    val mBtnBottom: Button by lazy { findViewById(R.id.btn_bottom) }
    private val mPlayerView: PlayerView by lazy { findViewById(R.id.player_view) }
    private val mVideoReplay: View by lazy { findViewById(R.id.video_to_replay) }
    private val mRootView: View by lazy { findViewById(R.id.root) }
    private val mCvPlayerView: CardView by lazy { findViewById(R.id.cv_player_view) }
    /**
     * Public so finishRepairSuccess can dismiss it; while it shows, onHandleBackPressed blocks
     * back navigation.
     */
    val mLoadPopup by lazy { LoadPopup(this).apply { titleResId = R.string.touch_repair__repairing } }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.touch_repair__touch_correction)
        mCvPlayerView.post {
            // Posted so the card's width is already measured; the height becomes 16:9 with integer
            // division, e.g. a 1080 px width gives 1080 * 9 / 16 = 607 px.
            mCvPlayerView.layoutParams.height = mCvPlayerView.width * 9 / 16
            mCvPlayerView.requestLayout()
        }
        mVideoReplay.isVisible = false
        // Uses the Chinese guide video when isChinese returns true and the English one otherwise.
        val guideUrl = if (isChinese(this)) GUIDE_VIDEO_ZH else GUIDE_VIDEO_EN
        // The activity is the listener so onPlaybackStateChanged can show the replay view;
        // playWhenReady starts playback once preparation completes.
        mPlayer = ExoPlayer.Builder(this).build().also {
            it.addListener(this)
            it.setMediaItem(MediaItem.Builder().setUri(guideUrl).build())
            mPlayerView.player = it
            // The built-in controller is hidden, so the replay view is the only playback control.
            mPlayerView.useController = false
            it.prepare()
            it.playWhenReady = true
        }
        mVideoReplay.setOnClickListener {
            // Restarts the video from the beginning and hides the replay view until the next
            // STATE_ENDED.
            mPlayer.seekTo(0)
            mPlayer.playWhenReady = true
            mVideoReplay.isVisible = false
        }
        mPlayerView.postDelayed({
            mRootView.isVisible = true
        }, 300)
    }

    /**
     * Before the repair completes, a press dismisses and re-shows the popup and sends ENTER again;
     * the rest of the flow runs in mBleHandleCallback.
     */
    fun onBottomClick(view: View) {
        if(isFinishActivityType){
            finish()
            return
        }
        mLoadPopup.dismiss()
        mLoadPopup.showOnContent()
        BleConnector.sendInt8(
            BleKey.FACTORY_TEST,
            BleKeyFlag.UPDATE,
            FactoryTestType.ENTER.type
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Log.d(TAG, "onPlaybackStateChanged: playbackState = $playbackState")
        // Only STATE_ENDED has an effect, showing the replay view; every other state is only
        // logged.
        when(playbackState){
            ExoPlayer.STATE_ENDED -> mVideoReplay.isVisible = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.cause
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends EXIT even when no test is running; the callback is removed right after, so an EXIT
        // report arriving later is not handled by this screen.
        BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.EXIT.type)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mPlayer.removeListener(this)
        mPlayer.release()
    }

    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    override fun onHandleBackPressed() {
        // Back is refused while the repair popup shows, keeping the user on screen until the
        // device confirms.
        if (mLoadPopup.isShowing) {
            ToastUtils.showLong(R.string.touch_repair__repairing_warn)
        } else {
            super.onHandleBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        mPlayerView.onResume()
        // Resumes video playback whenever the screen returns to the foreground.
        mPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        mPlayerView.onPause()
        mPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        // The player itself is already paused in onPause; only the view is paused again here.
        mPlayerView.onPause()
    }

}
