package com.brinomex.androidbase.recycler

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.android.mltcode.paycertificationapi.ListItemInitializer
import com.brinomex.androidbase.R
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseFragment

/**
 * Fragment counterpart of BaseRecyclerActivity: subclasses supply the list, item layout and
 * binding; initView() attaches them to the RecyclerView R.id.recycler_view of the fragment's view.
 */
abstract class BaseRecyclerFragment<T> : BaseFragment(), ListItemInitializer<T> {

    lateinit var mRecyclerView: RecyclerView
    lateinit var mList: MutableList<T>
    lateinit var mRecyclerAdapter: CommonAdapter<T>

    /**
     * The row count: mList.size, so rows added to or removed from mList count once the adapter is
     * notified.
     */
    val count: Int
        get() = mList.size

    /**
     * 如果重写，必须在重写方法里加super.initView()
     */
    @CallSuper
    override fun initView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view)
        mList = initList()
        mRecyclerAdapter = object : CommonAdapter<T>(mActivity, itemLayoutId(), mList) {
            override fun getItemCount(): Int = count

            override fun convert(holder: ViewHolder, item: T, position: Int) {
                initItem(holder, item, position)
            }
        }.apply {
            mRecyclerView.adapter = this
        }
    }
}
