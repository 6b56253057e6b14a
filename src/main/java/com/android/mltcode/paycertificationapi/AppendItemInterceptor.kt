/*
 * Caps the item list at maxCount; otherwise, when extraItem is set, returns a copy of the list
 * with extraItem appended, calling IxIX0I on the adapter first if autoAttach is on.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.IxIX0I

/**附加[Item]对象*/
open class AppendItemInterceptor : BaseInterceptor() {

    /**需要附加的数据*/
    var extraItem: DslAdapterItem? = null
    /**最大item个数*/
    var maxCount: Int = Int.MAX_VALUE
    /**当[extraItem]存在时,是否自动配置adapter*/
    var autoAttach: Boolean = true

    override fun intercept(chain: InterceptorChain): MutableList<DslAdapterItem> {
        if (chain.items.size >= maxCount) {
            // Returns a view of chain.items, not a copy; for example, 5 items with maxCount 3
            // yield the first 3, and extraItem is not added.
            return chain.items.subList(0, maxCount)
        } else if (extraItem != null) {

            if (autoAttach) {
                //自动配置
                chain.adapter.IxIX0I()
            }

            // Builds a new list, so chain.items itself is left unchanged.
            val list = mutableListOf<DslAdapterItem>()
            list.addAll(chain.items)
            list.add(extraItem!!)
            return list
        }
        return chain.items
    }
}
