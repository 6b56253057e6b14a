package com.telnevio.smartv3.otherdevice.jl.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.jieli.jl_rcsp.model.device.EqInfo
import com.telnevio.smartv3.otherdevice.jl.view.EqWaveView

/**
 * One bar per band of the equaliser shown ([updateSeekBar]); a move of a bar sets that band's gain
 * in the shown EqInfo and tells [listener] the band, the EqInfo and whether the user moved it.
 */
class EqSeekBarAdapter(
    private val context: Context,
    private val data: MutableList<Byte>,
    private val listener: (index: Int, info: EqInfo, userTriggered: Boolean) -> Unit,
) : RecyclerView.Adapter<EqSeekBarAdapter.Holder>() {

    private var mEqInfo = EqInfo()

    class Holder(val seekBar: SeekBar) : RecyclerView.ViewHolder(seekBar)

    fun updateSeekBar(info: EqInfo) {
        mEqInfo = info
        val old = data.toList()
        data.clear()
        data.addAll(info.value.toList())
        // Only bars whose value changed are bound again: rebinding all of them would take the bar
        // being dragged (its value already in data) from under the finger.
        if (old.size != data.size) notifyDataSetChanged()
        else data.indices.filter { data[it] != old[it] }.forEach { notifyItemChanged(it) }
    }

    override fun getItemCount(): Int = data.size

    // Each band is an upright slider (lowest gain at the bottom) as high as the list, in an equal
    // share of its width: the bar is laid out as long as the list is high and turned, its margins
    // fitting its box to the share.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(SeekBar(context).apply {
            max = 2 * EqWaveView.MAX_GAIN
            rotation = 270f
            val share = parent.width / itemCount
            val m = (share - parent.height) / 2
            layoutParams = RecyclerView.LayoutParams(share - 2 * m, share).apply { setMargins(m, -m, m, 0) }
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.seekBar.setOnSeekBarChangeListener(null)
        holder.seekBar.progress = data[position] + EqWaveView.MAX_GAIN
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val index = holder.bindingAdapterPosition
                if (index !in mEqInfo.value.indices) return
                mEqInfo.value[index] = (progress - EqWaveView.MAX_GAIN).toByte()
                data[index] = mEqInfo.value[index]
                listener(index, mEqInfo, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
