// Stand-in for the DslAdapter library (no registry serves it): the RecyclerView holder of one item,
// with its views looked up by id once.
package com.angcyo.dsladapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View?>()

    val context: Context
        get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> v(id: Int): T? {
        if (views.indexOfKey(id) < 0) views.put(id, itemView.findViewById(id))
        return views.get(id) as T?
    }

    fun view(id: Int): View? = v(id)

    fun tv(id: Int): TextView? = v(id)

    fun img(id: Int): ImageView? = v(id)

    fun rv(id: Int): RecyclerView? = v(id)

    fun click(id: Int, listener: (View) -> Unit) {
        view(id)?.setOnClickListener(listener)
    }

    fun post(action: () -> Unit) {
        itemView.post(action)
    }

    fun postDelay(delay: Long, action: () -> Unit) {
        itemView.postDelayed(action, delay)
    }
}
