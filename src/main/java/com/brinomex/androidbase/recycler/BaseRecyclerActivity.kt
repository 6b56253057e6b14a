/*
 * Base activity that shows a list in the RecyclerView R.id.recycler_view, the RecyclerView
 * counterpart of BaseListActivity. initView() takes the data from initList(), builds an anonymous
 * CommonAdapter over it with itemLayoutId() rows, binds each row through initItem() and attaches
 * the adapter.
 */
package com.brinomex.androidbase.recycler

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.android.mltcode.paycertificationapi.ListItemInitializer
import com.brinomex.androidbase.R
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity

abstract class BaseRecyclerActivity<T> : BaseActivity(), ListItemInitializer<T> {

    lateinit var mRecyclerView: RecyclerView
    lateinit var mList: MutableList<T>
    lateinit var mRecyclerAdapter: CommonAdapter<T>

    /**
     * 如果重写，必须在重写方法里加super.initView()
     */
    @CallSuper
    override fun initView() {
        mRecyclerView = findViewById(R.id.recycler_view)
        // mList is assigned before the adapter is built, because the adapter's getItemCount()
        // reads it through getCount().
        mList = initList()
        mRecyclerAdapter = object : CommonAdapter<T>(mContext, itemLayoutId(), mList) {
            override fun getItemCount(): Int {
                return getCount()
            }

            override fun convert(holder: ViewHolder, item: T, position: Int) {
                initItem(holder, item, position)
            }
        }.apply {
            mRecyclerView.adapter = this
        }
    }

    /**
     * This is named getCount because a getItemCount() call inside the anonymous adapter would
     * resolve to the adapter's own override and recurse forever.
     */
    fun getCount(): Int {
        return mList.size
    }
}
