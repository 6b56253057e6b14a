/*
 * Delegates a DslAdapterItem property to a stored value. Each assignment stores the new value, and
 * only a changed value marks the item for update and refreshes it with the configured payload.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * ### 属性代理, 用于通知更新item
 *
 * ### Property delegation,
 * Used to notify update item
 *
 * 如果新的属性值不等于当前的值, 那么通知刷新item
 */
class ObservableItemProperty<T>(
    /**属性默认值*/
    var value: T,
    /**属性变化后的刷新payload配置*/
    val payload: Any? = 1
) : ReadWriteProperty<DslAdapterItem, T> {

    override fun getValue(thisRef: DslAdapterItem, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: DslAdapterItem, property: KProperty<*>, value: T) {
        // The old value is read before the overwrite. Assigning an equal value still stores it but
        // triggers no refresh.
        val old = this.value
        this.value = value
        if (old != value) {
            //需要刷新item的flag
            thisRef.setItemUpdateFlag(true)
            //刷新
            thisRef.updateAdapterItem(payload)
        }
    }
}
