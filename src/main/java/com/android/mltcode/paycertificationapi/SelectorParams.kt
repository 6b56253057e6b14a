/*
 * Bundles the options for one selection-state change on a DslAdapterItem: which item, the
 * selection rule, which listeners and item notifications fire, and the partial-refresh payload.
 * Every field is a mutable var with a default, so callers name only the options they change.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/**参数*/
data class SelectorParams(
    /**改变选中状态的[item]*/
    var item: DslAdapterItem? = null,

    /**选中规则*/
    var selector: Int = 1,

    /**是否需要通知监听*/
    var notifySelectListener: Boolean = true,

    /**是否需要通知item选中状态改变*/
    var notifyItemSelectorChange: Boolean = true,

    /**是否更新所有的依赖item*/
    var updateItemDepend: Boolean = false,

    /**其他扩展数据*/
    var extend: Any? = null,

    /**使用过滤后的列表, 默认使用*/
    var _useFilterList: Boolean = true,

    /**在命中数据为空时, 是否强制通知监听*/
    var notifyWithListEmpty: Boolean = false,

    /**需要刷新item*/
    var notifyItemChanged: Boolean = true,

    /**增量payload, 刷新item的局部payload*/
    var payload: Any? = listOf(1, 16),

) {
    /**
     * Prints all ten properties in declaration order, in the same Name(key=value) shape that a
     * data class generates.
     */
    override fun toString(): String {
        return "SelectorParams(item=$item, selector=$selector, notifySelectListener=$notifySelectListener, notifyItemSelectorChange=$notifyItemSelectorChange, updateItemDepend=$updateItemDepend, extend=$extend, _useFilterList=${_useFilterList}, notifyWithListEmpty=$notifyWithListEmpty, notifyItemChanged=$notifyItemChanged, payload=$payload)"
    }
}
