/*
 * Shows the translation records of one session, whose id comes from mArg0, in a list, and lets the
 * user refresh them or delete the whole session. Loading is done by
 * TranslateSessionDetailViewModel: initView starts collecting its result and state flows and only
 * then asks it to load. Each result emission replaces the adapter's contents, and each state
 * emission turns the pull-to-refresh spinner on or off. Tapping an item's play control plays its
 * audio through one shared player, which onDestroy stops.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mltcode.paycertificationapi.MessagePopup
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai_note.AiNoteState
import com.telnevio.smartv3.ui.translate.TranslateMultiDeviceAdapter
import com.telnevio.smartv3.util.audio_play.MediaPlayManager
import com.telnevio.smartv3.util.collectInLifecycle

class TranslateSessionDetailActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_translate_session_list

    /**
     * Lazy, so the player is built on first play or, at the latest, when onDestroy stops it.
     */
    private val audioPlayer by lazy { MediaPlayManager(lifecycleScope) }
    private val adapter = TranslateMultiDeviceAdapter().apply {
        setPlayListener(object : TranslateMultiDeviceAdapter.PlayListener {
            override fun play(path: String) {
                audioPlayer.forcePlay(path)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.stop()
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(TranslateSessionDetailViewModel::class.java)
    }
    /**
     * Stays empty when no argument was passed, and the view model ignores an empty id, so the list
     * then stays empty.
     */
    private var currentSessionId: String = ""

    override fun init(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        currentSessionId = mArg0 ?: ""
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.aiNoteSwipeRefreshLayout).also {
            // A pull reloads the same session; the spinner is turned off again when the view model
            // emits IdleState.
            it.setOnRefreshListener { viewModel.getAllSessionEntity(currentSessionId) }
        }
        findViewById<RecyclerView>(R.id.aiNoteRv).adapter = adapter
        findViewById<ImageView>(R.id.abh_title_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.abh_title_center).text = getString(R.string.interpretation_record)
        findViewById<ImageView>(R.id.abh_title_right).also {
            it.setImageResource(R.drawable.ic_delete)
            it.isVisible = true
            it.setOnClickListener {
                showDeletePop()
            }
        }

        // Every emission replaces the whole list, converting each entity with
        // transferToAiMessageData.
        collectInLifecycle(viewModel.resultFlow) {
            adapter.submitData(it.map { entity ->
                entity.transferToAiMessageData()
            })
        }
        // States other than IdleState and RefreshingState leave the spinner as it is.
        collectInLifecycle(viewModel.stateFlow) {
            if (it is AiNoteState.IdleState) {
                swipeRefreshLayout.isRefreshing = false
            } else if (it is AiNoteState.RefreshingState) {
                swipeRefreshLayout.isRefreshing = true
            }
        }

        viewModel.getAllSessionEntity(currentSessionId)
    }

    private fun showDeletePop() {
        val decorView = window.decorView.findViewById<View>(android.R.id.content)
        val popup = MessagePopup(this).apply {
            setTitleRes(R.string.tip)
            setMessage("是否删除所有记录")
            cancelOnTouchOutside = false
            setPositiveButton(R.string.cancel) { true }
            // The confirm-labelled button marks the session deleted, empties the list, then closes
            // the screen; the cancel-labelled button only returns true.
            setNegativeButton(R.string.confirm) {
                viewModel.deleteSession()
                adapter.clear()
                this@TranslateSessionDetailActivity.finish()
                true
            }
        }
        // The popup is shown in a post on the content view, and the isDestroyed check keeps it
        // from being shown on a screen that has already been destroyed.
        decorView.post {
            if (!this.isDestroyed) {
                popup.showAtBottom(decorView)
            }
        }
    }
}
