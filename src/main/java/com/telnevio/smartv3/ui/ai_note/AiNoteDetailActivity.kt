/*
 * Shows one saved AI note as its text and a PCM audio player with a play/pause button, a seek bar,
 * and elapsed and total time labels. init asks the view model to load the record by mArg1.
 * initView binds views, wires the listeners and starts collecting the flow, which fills the text
 * and builds the player once the record arrives. Play state lives in isPlaying, and the click
 * handler, seek listener, position callback, playerPause and onPause keep it in step with the
 * button icon. Once data has loaded, a popup offers copy, export and delete.
 */
package com.telnevio.smartv3.ui.ai_note

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.PcmAudioPlayer
import com.android.mltcode.paycertificationapi.TranslationDetailPopup
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.ShareUtil
import com.telnevio.smartv3.util.collectInLifecycle
import java.io.File

class AiNoteDetailActivity : BaseActivity() {

    /**
     * Lazy, so the ViewModel is fetched on first use after the activity exists; ViewModelProvider
     * returns the same instance across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AiNoteDetailViewModel::class.java] }

    /***UI**/
    private var mTranslationDetailPopup: TranslationDetailPopup? = null
    private var contentTv: TextView? = null
    private var seekbar: SeekBar? = null
    private var tvTotalTime: TextView? = null
    private var tvCurrentTime: TextView? = null
    private var imgRecordPlay: ImageView? = null

    private var pcmAudioPlayer: PcmAudioPlayer? = null
    /**
     * Formatted total length, filled when the player is built and reused as the popup's duration
     * label.
     */
    var audioTotalTime: String = ""
    private var audioFile: File? = null
    /**
     * Copy of the note text used for the clipboard, export and word count; it stays empty until
     * the record arrives, which keeps the popup from opening.
     */
    private var contentStr: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_ai_note_detail
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = "笔记详情"
        contentTv = findViewById(R.id.aiNoteDetailContentTv)
        seekbar = findViewById(R.id.seekbar)
        tvTotalTime = findViewById(R.id.tv_totalTime)
        tvCurrentTime = findViewById(R.id.tv_currentTime)
        imgRecordPlay = findViewById(R.id.img_record_play)
        initListener()
        collectData()
    }

    private fun collectData() {
        collectInLifecycle(viewModel.aiNoteFlow) {
            // Each emitted record replaces the text and builds a new player, so these fields
            // always describe the latest record.
            contentStr = it?.mContent.toString()
            contentTv?.text = it?.mContent
            val audioPath: String? = it?.mAudioPath
            // With no path, pcmAudioPlayer stays null, so the play button and seek bar do nothing
            // while the text still shows.
            if (audioPath.isNullOrEmpty()) {
                ToastUtils.showLong("当前文件已损坏")
                return@collectInLifecycle
            }

            val mPcmFile = File(audioPath)
            // When the file is absent, its parent folders and an empty file are created at that
            // path before the player is built.
            if (!mPcmFile.exists()) {
                AppLogger.log("PcmFile Does Not Exists :$audioPath")
                mPcmFile.parentFile?.mkdirs()
                mPcmFile.createNewFile()
            }
            audioFile = mPcmFile
            pcmAudioPlayer = PcmAudioPlayer(mPcmFile).apply {
                // The seek bar works in the same units as durationSeconds: for a 90-second clip
                // its max becomes 90, and each progress value is passed straight to seekToFrame.
                audioTotalTime = ShareUtil.formatDuration(durationSeconds)
                tvTotalTime?.text = audioTotalTime
                seekbar?.max = durationSeconds
            }
        }
    }

    private fun initListener() {
        tvCurrentTime?.text = ShareUtil.formatDuration(0)
        imgRecordPlay?.setOnClickListener {
            // Starting resumes from the current seek bar position, then registers the position
            // callback that drives the label and the bar.
            if (!isPlaying) {
                isPlaying = true
                imgRecordPlay?.setImageResource(R.drawable.ic_record_stop)
                pcmAudioPlayer?.run {
                    seekbar?.let { seekToFrame(it.progress) }
                    start()
                    setFrameListener {
                        onPlaybackPosition(it)
                    }
                }
            } else {
                isPlaying = false
                imgRecordPlay?.setImageResource(R.drawable.ic_record_play)
                pcmAudioPlayer?.pause()
            }
        }

        seekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label here, because player-driven progress sets the
                // label itself in onPlaybackPosition.
                if (fromUser) tvCurrentTime?.text = ShareUtil.formatDuration(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Playback pauses while the thumb is dragged, so position callbacks do not move
                // the bar under the finger.
                playerPause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Releasing the thumb always resumes playback from the chosen position, even if
                // audio was paused before the drag.
                isPlaying = true
                imgRecordPlay?.setImageResource(R.drawable.ic_record_stop)
                pcmAudioPlayer?.setFrameListener {
                    onPlaybackPosition(it)
                }
                seekbar?.let { pcmAudioPlayer?.seekToFrame(it.progress) }
                pcmAudioPlayer?.start()
            }
        })
    }

    /**
     * True while the button shows the stop icon; every path that changes it also swaps the icon.
     */
    private var isPlaying = false

    /**
     * Called with each position from the player, and reaching durationSeconds counts as the end:
     * with a 90-second clip, a report of 90 resets the icon, sets the label to zero and puts the
     * bar at 0, so the next tap plays from the start.
     */
    private fun onPlaybackPosition(position: Int) {
        tvCurrentTime?.text = ShareUtil.formatDuration(position)
        seekbar?.progress = position
        if (pcmAudioPlayer?.durationSeconds == position) {
            isPlaying = false
            imgRecordPlay?.setImageResource(R.drawable.ic_record_play)
            tvCurrentTime?.text = ShareUtil.formatDuration(0)
            seekbar?.progress = 0
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Only a non-negative mArg1 loads a record; otherwise a toast is shown and the screen
        // stays empty.
        if (mArg1 >= 0) {
            viewModel.getAiRecordById(mArg1.toLong())
        } else ToastUtils.showLong("当前参数错误")
    }

    fun onTitleLeftClick(v: View) = finish()

    fun onTitleRightClick(view: View) = showDeleteTipPopup()

    fun showDeleteTipPopup() {
        // Nothing opens until the record has loaded and an audio file is set.
        if (contentStr.isEmpty() || audioFile == null) return
        if (mTranslationDetailPopup == null) {
            // The popup is built once and reused, so its duration, size and word count labels keep
            // the values from the first opening.
            mTranslationDetailPopup = TranslationDetailPopup(this).apply {
                duration = "${getString(R.string.action_details)}: $audioTotalTime"
                fileSize = "${getString(R.string.file_size_title_tip)}: ${FileUtils.getSize(audioFile)}"
                textNumber = "${getString(R.string.number_of_words)}: ${contentStr.length}"
                time = "${getString(R.string.create_time_tip)}: "
                onActionListener = { v ->
                    when (v) {
                        1 -> ShareUtil.copyToClipboard(contentStr)
                        2 -> run {
                            playerPause()
                            ShareUtil.exportText(contentStr, context = this@AiNoteDetailActivity, scope = lifecycleScope)
                        }

                        3 -> {
                            ShareUtil.delete(this@AiNoteDetailActivity) {
                                    viewModel.softDeleteAiNote()
                                    ToastUtils.showLong(R.string.delete_success)
                                    finish()
                                }
                        }
                    }
                    true
                }
            }
        }
        mTranslationDetailPopup?.showOnContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and dropped when the screen is destroyed.
        pcmAudioPlayer?.run {
            stop()
            pcmAudioPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses audio and resets the button to the play icon.
        playerPause()
    }

    private fun playerPause() {
        isPlaying = false
        imgRecordPlay?.setImageResource(R.drawable.ic_record_play)
        pcmAudioPlayer?.pause()
    }
}
