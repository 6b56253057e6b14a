/*
 * Logic context that also holds a ModelStore and hands model lookups to it.
 */
package com.baidu.navisdk.pageframe.logic

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.pageframe.store.ModelStore
import com.baidu.navisdk.pageframe.store.data.ModelData

open class BizLogicContext @JvmOverloads
constructor(activity: Activity,
            bizName: String,
            dataCenter: DataCenter,
            private val modelStore: ModelStore)
    : LogicContext(activity, bizName, dataCenter) {

    // Lookup is keyed by class, and BNLogicFrame.getModel reaches this method through its context.
    fun <T : ModelData> getModel(tClass: Class<T>): T? {
        return modelStore.getModel(tClass)
    }
}
