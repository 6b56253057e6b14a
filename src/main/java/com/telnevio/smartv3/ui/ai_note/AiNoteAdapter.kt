/*
 * Lists AI records in a RecyclerView and opens a detail screen for the tapped one. The activity
 * either pushes a whole list through submitData or empties it with clear, and each call is
 * followed by a full redraw. Binding fills in the title, time and content, then attaches a click
 * handler that starts AiNoteDetailActivity with the record's id.
 */
package com.telnevio.smartv3.ui.ai_note

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.AIRecords

class AiNoteAdapter: RecyclerView.Adapter<AiNoteAdapter.AiNoteViewHolder>() {

    /**
     * Single source of rows: getItemCount and onBindViewHolder read it, and only submitData and
     * clear change it.
     */
    private val dataList = mutableListOf<AIRecords>()

    fun submitData(list: List<AIRecords>){
        // Replaces rather than merges, so an empty list empties the view.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear(){
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AiNoteViewHolder {
        return AiNoteViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ai_note, parent, false),
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class AiNoteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Views are looked up once per holder; an id missing from the layout leaves its field
         * null, and binding then skips it through the safe calls.
         */
        var itemLl:LinearLayout? = null
        var titleTv:TextView? = null
        var contentTv:TextView? = null
        var timeTv:TextView? = null

        init {
            itemLl = itemView.findViewById(R.id.aiNoteItemLl)
            titleTv = itemView.findViewById(R.id.aiNoteTitleTv)
            contentTv = itemView.findViewById(R.id.aiNoteContentTv)
            timeTv = itemView.findViewById(R.id.aiNoteTimeTv)
        }
    }

    override fun onBindViewHolder(holder: AiNoteViewHolder, position: Int) {
        val model = dataList[position]
        holder.titleTv?.text = model.mAITitle
        holder.timeTv?.text = model.mLocalTime
        holder.contentTv?.text = model.mContent
        holder.itemLl?.setOnClickListener {
            // If the item view has no context, the tap does nothing.
            val activity = holder.itemLl?.context as Activity?
            activity?.let {
                val mId = model.mId
                val bundle = Bundle()
                // All four mArg keys are filled: the record id goes under mArg1 as an Int, and the
                // rest are null.
                bundle.putString("mArg0", null)
                bundle.putInt("mArg1", mId.toInt())
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(it, AiNoteDetailActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
    }
}
