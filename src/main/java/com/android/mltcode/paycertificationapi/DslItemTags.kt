/*
 * Extension functions that store and read Int-keyed tags on an item, creating the SparseArray on
 * first write.
 */
package com.android.mltcode.paycertificationapi

import android.util.SparseArray

import com.angcyo.dsladapter.DslAdapterItem

fun DslAdapterItem.setItemTag(key: Int, value: Any?) {
    val tags = itemTags ?: SparseArray()
    tags.put(key, value)
    itemTags = tags
}

fun DslAdapterItem.getItemTag(key: Int): Any? {
    return itemTags?.get(key)
}
