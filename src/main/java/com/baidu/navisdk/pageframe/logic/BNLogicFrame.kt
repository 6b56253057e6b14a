/*
 * Base logic frame that runs subclass model and listener setup during construction and reaches
 * models through its context's store.
 */
package com.baidu.navisdk.pageframe.logic

import com.baidu.navisdk.logicframe.LogicFrame
import com.baidu.navisdk.pageframe.store.data.ModelData

abstract class BNLogicFrame<C : BizLogicContext> constructor(context: C)
    : LogicFrame<C>(context) {

    /**
     * This runs inside the superclass constructor, before subclass properties are initialized, so
     * neither setup method can rely on them.
     */
    init {
        setupModels()
        setupListeners()
    }

    abstract fun setupModels()

    abstract fun setupListeners()

    fun <T : ModelData> getModel(tClass: Class<T>): T? {
        return (getContext() as BizLogicContext).getModel(tClass)
    }
}
