/*
 * Keeps the chat as a list of question and answer rows, drawn by an inner adapter with two
 * layouts. ask adds a question row and an empty answer row. AIManager's callback then rewrites
 * that last row through showAnswer each time a reply comes. The send button stays off until a
 * reply marks itself ended or an error arrives. The title and the answer's nickname come from
 * mArg0.
 */
package com.telnevio.smartv3.ui.ai

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.ResultCallback
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.databinding.ItemVoiceChatReceiveBinding
import com.telnevio.smartv3.databinding.ItemVoiceChatSendBinding
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.AIQuestion

/**
 * The AI chat of an AI function (mArg0 its title, mArg1 its AIFunctionType value; the AI chat
 * without): a question typed and sent is shown, and the app's AI chat (AIManager) answers it below
 * as the answer grows. One question at a time.
 */
class AIChatActivity : BaseActivity() {

    /** The rows: a question (true) or an answer (false) and its text. */
    private val rows = ArrayList<Pair<Boolean, String>>()
    private val list by lazy { findViewById<RecyclerView>(R.id.rv) }
    private val input by lazy { findViewById<EditText>(R.id.et_question) }
    private val send by lazy { findViewById<View>(R.id.btn_send) }
    private var type = AIFunctionType.AI

    override fun layoutId() = R.layout.activity_ai_chat

    override fun init(savedInstanceState: Bundle?) {
        // An mArg1 that matches no AIFunctionType falls back to AI, the same as the default.
        type = AIFunctionType.entries.firstOrNull { it.type == mArg1 } ?: AIFunctionType.AI
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mArg0 ?: getString(R.string.voice_assistant)
        list.layoutManager = LinearLayoutManager(this)
        // adapter is declared further down, but as a property it is initialised when the activity
        // is constructed, so it is ready by initView.
        list.adapter = adapter
        send.setOnClickListener { ask(input.text.toString().trim()) }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun ask(question: String) {
        if (question.isEmpty()) return
        input.setText("")
        // Disabling send keeps the chat to one question at a time, since showAnswer always writes
        // the last row.
        send.isEnabled = false
        rows.add(true to question)
        // Both rows go in together at the end: when rows reaches size 4, positions 2 and 3 are
        // notified. The empty answer shows the waiting text until the first reply.
        rows.add(false to "")
        adapter.notifyItemRangeInserted(rows.size - 2, 2)
        list.scrollToPosition(rows.size - 1)
        AIManager.askQuestion(AIQuestion(type, question), object : ResultCallback<AIAnswer> {
            override fun handleResponse(response: AIAnswer?) {
                // A null reply changes nothing.
                response ?: return
                showAnswer(response.text)
                // Each reply's text replaces the answer row whole; only ended == 1 lets another
                // question be sent.
                if (response.ended == 1) send.isEnabled = true
            }

            override fun handleError(error: String) {
                showAnswer(error)
                send.isEnabled = true
            }
        }, true)
    }

    private fun showAnswer(text: String) {
        // Replies may arrive after the screen is gone, and then the rows are left alone.
        if (isDestroyed) return
        rows[rows.size - 1] = false to text
        adapter.notifyItemChanged(rows.size - 1)
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        // View type 0 is a question row and 1 is an answer row; onCreateViewHolder picks the
        // layout by it.
        override fun getItemViewType(position: Int) = if (rows[position].first) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = layoutInflater
            val root = if (viewType == 0) ItemVoiceChatSendBinding.inflate(inflater, parent, false).root
            else ItemVoiceChatReceiveBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The binding is made again from the item view on each bind rather than kept in the
            // holder.
            val text = rows[position].second
            if (rows[position].first) {
                ItemVoiceChatSendBinding.bind(holder.itemView).apply {
                    tvSendContent.text = text
                    ivSendPicture.setImageResource(R.drawable.icon_voice_default_icon)
                }
            } else {
                ItemVoiceChatReceiveBinding.bind(holder.itemView).apply {
                    tvReceiveNick.text = mArg0 ?: getString(R.string.voice_assistant)
                    // An answer that is still empty shows the waiting text.
                    tvReceiveContent.text = text.ifEmpty { getString(R.string.waiting) }
                }
            }
        }
    }
}
