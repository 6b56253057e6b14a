/*
 * Filters an adapter's item list so that items after a group head are kept only when that head is
 * expanded and not hidden, while every head and every item outside a group stays. intercept walks
 * the chain's requested items once, keeping order. At each head it asks countGroupItems how many
 * members follow, then either copies them or drops them and jumps past them.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem

class GroupFlattenInterceptor : BaseFilterInterceptor()  {

    /** 统计 [headIndex] 位置下属于同组的数量 */
    fun countGroupItems(
        adapter: DslAdapter,
        items: List<DslAdapterItem>,
        headIndex: Int
    ): Int {
        // A head at index 2 in a 6-item list with no later head or footer reaches i = 5 and
        // returns 3. A head at the very end skips the loop and returns 0.
        for (i in headIndex + 1 until items.size) {
            val item = items[i]
            // A footer item also ends the group, so footers are never counted as members.
            if (item.itemIsGroupHead || adapter.footerItems.indexOf(item) != -1) {
                return i - headIndex - 1
            } else if (i == items.size - 1) {
                // 这是最后一个item了
                return i - headIndex
            }
        }
        return 0
    }

    override fun intercept(chain: FilterChain): List<DslAdapterItem> {
        val adapter = chain.dslAdapter
        val items = chain.requestListItems

        //根据是否隐藏扁平化后最终的Item列表
        val resultList = mutableListOf<DslAdapterItem>()
        //开始循环
        var loopIndex = -1
        do {
            loopIndex++
            if (loopIndex in items.indices) {
                val item = items[loopIndex]
                resultList.add(item)

                if (item.itemIsGroupHead) {
                    val count = countGroupItems(adapter, items, loopIndex)
                    val startIndex = loopIndex + 1
                    if (count > 0) {
                        // A collapsed or hidden head loses only its members; the head itself was
                        // already added above.
                        if (item.itemGroupExtend && !item.itemHidden) {
                            for (i in startIndex..(startIndex + count - 1)) {
                                val groupItem = items[i]
                                resultList.add(groupItem)
                            }
                        }
                        // Skipping count indices puts the next pass on the first item after the
                        // group.
                        loopIndex += count
                    }
                }
            } else {
                break
            }
        } while (true)

        return resultList
    }
}
