/*
 * Extension for RecyclerView adapters that builds a view binding with the parent's inflater,
 * passing false so RecyclerView attaches the item view itself.
 */
package com.android.mltcode.paycertificationapi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/*获取ViewBinding*/
fun <T : ViewBinding> RecyclerView.Adapter<*>.inflateBinding(
    parent: ViewGroup,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> T
): T {
    val layoutInflater = LayoutInflater.from(parent.context)
    return inflate(layoutInflater, parent, false)
}
