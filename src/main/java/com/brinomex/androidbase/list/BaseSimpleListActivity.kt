/*
 * Simplest concrete form of BaseListActivity: the layout is R.layout.activity_list, each row is
 * the platform's simple_list_item_1 showing the item's toString(), and tapping a row hands its
 * position and item to onItemClick().
 */
package com.brinomex.androidbase.list

import android.os.Bundle
import android.widget.TextView

import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.brinomex.androidbase.R

abstract class BaseSimpleListActivity<T> : BaseListActivity<T>() {

    override fun layoutId(): Int {
        return R.layout.activity_list
    }

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        super.initView()

        // The listener is registered after super.initView(), so mList is set and the click
        // position indexes it directly.
        mListView.setOnItemClickListener { _, _, position, _ ->
            onItemClick(position, mList[position])
        }
    }

    override fun itemLayoutId(): Int {
        return android.R.layout.simple_list_item_1
    }

    override fun initItem(holder: BaseViewHolder, item: T, position: Int) {
        // The cast relies on simple_list_item_1's root being a TextView, so overriding
        // itemLayoutId() also requires overriding this method.
        val textView = holder.getConvertView() as TextView
        textView.text = item.toString()
    }

    abstract fun onItemClick(position: Int, item: T)
}
