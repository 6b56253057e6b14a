/*
 * Flattens grouped adapter items into one list in depth-first order: each visible item comes
 * first, then, if its group is expanded, its loaded sub-items recursively. Every emitted item is
 * given the path of ancestors above it.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 返回展开分组后的所有item
 */
class ExpandedItemFlattener: DslItemProviderBase() {

    override fun intercept(chain: FilterChain):List<DslAdapterItem> {
        val result = mutableListOf<DslAdapterItem>()
        for (item in chain.requestListItems) {
            val itemList = mutableListOf<DslAdapterItem>()
            flatItems(item, mutableListOf(), itemList)
            result += itemList
        }
        return result
    }

    /**平铺当前分组下的所有子项*/
    fun flatItems(
        item: DslAdapterItem,
        parentList: List<DslAdapterItem>,
        output: MutableList<DslAdapterItem>
    ) {
        // A hidden item is skipped together with all of its sub-items, even when its group is
        // expanded.
        if (!item.itemHidden) {
            item.itemParentList = parentList
            output.add(item)
            if (item.itemGroupExtend) {
                item.itemLoadSubList()
                for (sub in item.itemSubList) {
                    // Each child gets its own copy of the ancestor path, so siblings never share
                    // one list. For example, child C of B under A gets [A, B].
                    val subParentList = ArrayList(parentList)
                    subParentList.add(item)
                    flatItems(sub, subParentList, output)
                }
            }
        }
    }
}
