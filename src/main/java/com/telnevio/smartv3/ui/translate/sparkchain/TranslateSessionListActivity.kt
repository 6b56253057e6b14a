/*
 * Shows the saved interpretation sessions in a swipe-to-refresh list and lets the user delete them
 * all. initView wires up the views and subscribes to the view model's two flows. Each loaded
 * session is converted to an AIRecords item for the adapter, and the refresh spinner follows the
 * refreshing or idle state. The list is reloaded on swipe, at the end of initView and on every
 * onResume.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mltcode.paycertificationapi.MessagePopup
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.ui.ai_note.AiNoteState
import com.telnevio.smartv3.util.collectInLifecycle

class TranslateSessionListActivity : BaseActivity() {

    /**
     * Receives the converted AIRecords list, and is cleared directly when deletion is confirmed
     * rather than through a reload.
     */
    val adapter = TranslateListAdapter()

    /**
     * Lazy, so the provider is only created on first use. ViewModelProvider returns the same
     * instance across configuration changes.
     */
    private val viewModel: TranslateSessionViewModel by lazy {
        ViewModelProvider(this)[TranslateSessionViewModel::class.java]
    }

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {

        val srl = findViewById<SwipeRefreshLayout>(R.id.aiNoteSwipeRefreshLayout)
        // Swiping starts a reload. The spinner is switched off by the IdleState emitted at the end
        // of that load, not here.
        srl.setOnRefreshListener {
            viewModel.getSparkChainSessionList()
        }
        findViewById<RecyclerView>(R.id.aiNoteRv).adapter = adapter

        findViewById<ImageView>(R.id.abh_title_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.abh_title_center).text = getString(R.string.interpretation_record)
        findViewById<ImageView>(R.id.abh_title_right).apply {
            setImageResource(R.drawable.ai_records_delete_icon)
            visibility = View.VISIBLE
            setOnClickListener {
                showDeletePop()
            }
        }
        collectInLifecycle(viewModel.resultFlow) {
            // The result flow starts as null before any load finishes, so null is skipped, while
            // an empty list is still passed to the adapter.
            it?.let { translations ->
                val list = mutableListOf<AIRecords>()
                for (item in translations) {
                    // Gives one AIRecords per session, built only from its translations part, in
                    // repository order.
                    list.add(item.translations.transferToAiRecords())
                }
                adapter.submitData(list)
            }
        }
        collectInLifecycle(viewModel.stateFlow) {
            // Any other state is ignored and leaves the spinner as it is.
            if (it is AiNoteState.IdleState) {
                srl.isRefreshing = false
            } else if (it is AiNoteState.RefreshingState) {
                srl.isRefreshing = true
            }
        }
        viewModel.getSparkChainSessionList()
    }

    override fun layoutId(): Int {
        return R.layout.activity_translate_session_list
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, so on first launch this comes after the loads
        // started by the view model's init and by initView.
        viewModel.getSparkChainSessionList()
    }

    private fun showDeletePop() {
        val root: View = window.decorView.findViewById(android.R.id.content)

        val w = MessagePopup(this)
        w.setTitleRes(R.string.tip)
        w.setMessage("是否删除所有记录")
        w.cancelOnTouchOutside = false
        w.setPositiveButton(R.string.cancel) { true }
        // Deletes through the view model, which uses the sessions from the last finished load, and
        // empties the adapter straight away.
        w.setNegativeButton(R.string.confirm) {
                viewModel.deleteAllSparkChainSessionList()
                adapter.deleteAll()
                true
            }
        // Posting defers the popup until the current UI work is done, and it is skipped if the
        // activity was destroyed in the meantime.
        root.post {
            if (!isDestroyed) {
                w.showAtBottom(root)
            }
        }
    }

}
