/*
 * Filters an adapter item list before display by dropping hidden items. A first pass asks each
 * item, through isItemInHiddenList, about every item in the list, itself included, and collects
 * the matches. A second pass adds items whose itemHidden is set. The last pass keeps the rest in
 * their original order and logs each removed one.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.L

/** 通过[DslAdapterItem.isItemInHiddenList]或者[DslAdapterItem.itemHidden]属性过滤掉不需要显示的数据 */
class HiddenItemInterceptor : Interceptor() {

    override fun intercept(chain: FilterChain): MutableList<DslAdapterItem> {
        val list = chain.requestListItems
        val result = mutableListOf<DslAdapterItem>()
        val removeList = mutableListOf<DslAdapterItem>()

        //第一遍,通过[isItemInHiddenList]找出需要隐藏的数据
        list.forEach { item ->
            list.forEachIndexed { index, other ->
                if (item.isItemInHiddenList(other, index)) {
                    //过滤参数指向的正是当前数据时,打上标记
                    val params = chain.filterParamsValue
                    if (params.x0xO0oo() == item) {
                        params.ooXIXxIX(true)
                    }
                    // An item can be added more than once here, which is harmless because later
                    // steps only check contains.
                    removeList.add(other)
                }
            }
        }

        list.forEachIndexed { index, item ->
            if (item.itemHidden) {
                removeList.add(item)
            }
        }

        //log
        var hiddenIndex = 0
        list.forEachIndexed { index, item ->
            if (removeList.contains(item)) {
                L.ooXIXxIX("${hiddenIndex++}. 隐藏表单:${item.javaClass.simpleName} ${item.itemTag ?: ""} index:$index")
            } else {
                result.add(item)
            }
        }
        return result
    }
}
