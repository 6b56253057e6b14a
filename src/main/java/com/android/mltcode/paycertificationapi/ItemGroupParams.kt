package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 分组参数.
 */

data class ItemGroupParams(
    /**完整的分组数据集合*/
    var groupList: List<ItemGroupParams> = emptyList(),

    /**从0开始的分组索引*/
    var groupIndex: Int = -1,
    /**每个分组中, 子项的从0开始的索引*/
    var indexInGroup: Int = -1,
    /**当前的适配器子项*/
    var currentAdapterItem: DslAdapterItem? = null,
    var groupItems: List<DslAdapterItem> = emptyList(),// 分组数据

    /**边沿网格参数*/
    var edgeGridParams: EdgeGridParams? = null
)
