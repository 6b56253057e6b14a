/*
 * Keeps its own list of rows. setData replaces the whole list and redraws it. Each row inflates
 * item_today_health_data with an anonymous holder.
 */
package com.telnevio.smartv3.ui.status

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.TodayData

/** Lines of a health report (TodayData): title, content, state. */
class TodayDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by copying, so later changes to the caller's list do not reach the adapter.
     */
    private val rows = ArrayList<TodayData>()

    fun setData(list: List<TodayData>) {
        rows.clear()
        rows.addAll(list)
        // Whole-list refresh, with no per-item change notices.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_today_health_data, parent, false)) {}

    /**
     * The holder keeps no view references, so each bind looks up the three TextViews again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = row.title
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = row.content
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = row.state
    }
}
