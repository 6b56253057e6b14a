/*
 * When the old list is empty and the new one is not, interrupts the chain and posts an adapter
 * status update; it always returns the old list.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem

/**
 * 首次有数据时中断处理链, 并刷新 [DslAdapter] 状态
 */
class ItemUpdateInterceptor : BaseInterceptor() {

    override fun intercept(chain: InterceptorChain): MutableList<DslAdapterItem> {
        if (chain.oldItemList().isEmpty() && chain.newItemList().isNotEmpty()) {
            //首次添加
            chain.interrupt(true)

            val adapter = chain.adapter()
            // Nothing is posted when no RecyclerView is attached.
            adapter._recyclerView?.post {
                adapter.updateAdapterStatus(1)
            }
        }
        return chain.oldItemList()
    }
}
