/*
 * Shows a pull-to-refresh list of AI records of one type, with a header icon that deletes them
 * all. The view model supplies two flows. One carries the record list, which is handed to the
 * adapter whole; the other carries a loading state that drives the refresh spinner. Notes are
 * requested when the views are set up, on every pull-down and on every resume.
 */
package com.telnevio.smartv3.ui.ai_note

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mltcode.paycertificationapi.MessagePopup
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.util.collectInLifecycle

class AiNoteActivity: BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(AiNoteViewModel::class.java) }

    val adapter = AiNoteAdapter()

    /**
     * Record type passed to every getNotes call; it holds the AI note type until initView reads
     * the launch argument.
     */
    private var currentType = AIFunctionType.AI_NOTE.type

    override fun layoutId(): Int {
        return R.layout.activity_ai_note
    }

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        // Any non-positive mArg1, such as 0, falls back to the AI note type.
        currentType = if (mArg1 > 0) mArg1 else AIFunctionType.AI_NOTE.type
        // Only the simultaneous interpretation type gets its own title; every other type is titled
        // as AI notes.
        val titleRes = if (currentType == AIFunctionType.SIMULTANEOUS_INTERPRETATION.type)
        {
            R.string.interpretation_record
        } else
        {
            R.string.ai_note
        }
        val mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.aiNoteSwipeRefreshLayout)
        mSwipeRefreshLayout.setOnRefreshListener {viewModel.getNotes(currentType) }
        findViewById<RecyclerView>(R.id.aiNoteRv).adapter = adapter
        findViewById<ImageView>(R.id.abh_title_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.abh_title_center).text = getString(titleRes)
        val deleteImv = findViewById<ImageView>(R.id.abh_title_right)
        deleteImv.setImageResource(R.drawable.ic_delete)
        deleteImv.isVisible = true
        deleteImv.setOnClickListener {
            showDeletePop()
        }
        collectInLifecycle(viewModel.aiNotesFlow){
            adapter.submitData(it)
        }
        collectInLifecycle(viewModel.stateFlow){
            // States other than idle and refreshing leave the spinner unchanged.
            when(it){
                is AiNoteState.IdleState ->{
                    mSwipeRefreshLayout.isRefreshing = false
                }
                is AiNoteState.RefreshingState ->{
                    mSwipeRefreshLayout.isRefreshing = true
                }
                else -> {}
            }
        }
        viewModel.getNotes(currentType)
    }

    private fun showDeletePop(){
        val mContentView = window.decorView.findViewById<View>(android.R.id.content); // 获取根节点View
        val pop = MessagePopup(this)
        pop.setTitleRes(R.string.tip)
        pop.setMessage("是否删除所有记录")
        pop.cancelOnTouchOutside = false
        // The positive slot carries the cancel label and does nothing else; deletion sits behind
        // the negative slot labelled confirm.
        pop.setPositiveButton(R.string.cancel) {
            true
        }
        pop.setNegativeButton(R.string.confirm) {
            viewModel.deleteAllInfo()
            // The list is emptied at once instead of waiting for the notes flow to deliver an
            // empty list.
            adapter.clear();
            true
        }
        // Showing is deferred to a later pass of the UI thread and skipped if the activity was
        // destroyed in the meantime.
        mContentView.post {
            if (!isDestroyed) {
                pop.showAtBottom(mContentView); // 显示底部弹窗
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so records changed while this screen was hidden show up.
        viewModel.getNotes(currentType)
    }
}
