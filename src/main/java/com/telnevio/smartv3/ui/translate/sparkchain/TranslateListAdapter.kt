package com.telnevio.smartv3.ui.translate.sparkchain

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.AIRecords

/**
 * The interpretation records: one row per session (its first sentence, as
 * TranslateEntity.transferToAiRecords gives it, mExtraInfo holding the session id); a tap opens
 * the session.
 */
class TranslateListAdapter : RecyclerView.Adapter<TranslateListAdapter.SessionViewHolder>() {

    private val dataList = mutableListOf<AIRecords>()

    val data: List<AIRecords> get() = dataList

    fun submitData(list: List<AIRecords>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun deleteAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        return SessionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ai_note, parent, false)
        )
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val record = dataList[position]
        holder.contentTv.text = record.mContent
        holder.itemView.setOnClickListener {
            val context = it.context
            val bundle = Bundle()
            bundle.putString("mArg0", record.mExtraInfo)
            bundle.putInt("mArg1", 0)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            context.startActivity(Intent(context, TranslateSessionDetailActivity::class.java).putExtras(bundle))
        }
    }

    class SessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentTv: TextView = itemView.findViewById(R.id.aiNoteContentTv)
    }
}
