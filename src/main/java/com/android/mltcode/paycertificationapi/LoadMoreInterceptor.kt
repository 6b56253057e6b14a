/*
 * Filter step that appends the adapter's load-more item to the end of the filtered list, but only
 * when the adapter is not in status mode and load-more is enabled.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

class LoadMoreInterceptor : FilterInterceptor() {
    /**
     * 是否需要添加加载更多的item
     */
    override fun intercept(chain: FilterChain): List<DslAdapterItem> {
        return if (!chain.dslAdapter.isAdapterStatus && chain.dslAdapter.dslLoadMoreItem.itemStateEnable) {
            chain.requestListItems.toMutableList().apply {
                //添加加载更多item
                add(chain.dslAdapter.dslLoadMoreItem)
            }
        } else {
            chain.requestListItems
        }
    }
}
