/*
 * Base activity that shows a list in the ListView R.id.list_view. initView() takes the data from
 * initList(), wraps it in an anonymous ListViewItemAdapter that uses itemLayoutId() for rows and
 * initItem() to bind them, and sets that adapter on the view.
 */
package com.brinomex.androidbase.list

import android.widget.ListView

import androidx.annotation.CallSuper

import com.android.mltcode.paycertificationapi.ListViewInitializer
import com.android.mltcode.paycertificationapi.ListViewItemAdapter
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseActivity

abstract class BaseListActivity<T> : BaseActivity(), ListViewInitializer<T> {

    lateinit var mListView: ListView
    lateinit var mList: MutableList<T>
    lateinit var mListAdapter: ListViewItemAdapter<T>

    /**
     * 如果重写，必须在重写方法里加super.initView()
     */
    @CallSuper
    override fun initView() {
        mListView = findViewById(R.id.list_view)
        // mList is assigned before the adapter is built, because the adapter's getCount() reads it
        // through getItemCount().
        mList = initList()
        mListAdapter = object : ListViewItemAdapter<T>(mContext, itemLayoutId(), mList) {
            // The row count comes from mList.size rather than from the adapter's own data.
            override fun getCount(): Int {
                return getItemCount()
            }

            override fun convert(viewHolder: BaseViewHolder, item: T, position: Int) {
                initItem(viewHolder, item, position)
            }
        }.apply {
            mListView.adapter = this
        }
    }

    /**
     * This reads the lateinit mList, so calling it before initView() has run throws.
     */
    fun getItemCount(): Int {
        return mList.size
    }
}
