/*
 * Holds the throwable that ended a computation together with a handled flag that can be set only
 * once.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.jvm.JvmField
import kotlin.jvm.Volatile

/*以异常结束的完成状态，handled 标记异常是否已处理*/
internal open class CompletedExceptionally(
    @JvmField val exception:Throwable,
    handled: Boolean = false
    ) {
        @Volatile
        private var _handled = if (handled) 1 else 0


    /**
     * compareAndSet from 0 to 1, so only the first caller gets true; later calls, or an instance
     * built with handled = true, get false.
     */
    fun markHandled():Boolean = handledUpdater.compareAndSet(this,0,1)
    fun isHandled() : Boolean {
        return handledUpdater.get(this) != 0

    }


    override fun toString(): String {

        return "${DebugUtils.simpleClassName(this)}[$exception]"
    }




    companion object
    {
        // Reflective updater bound to the field name _handled, so renaming that field breaks it
        // when the class loads.
        @JvmField
        val handledUpdater:AtomicIntegerFieldUpdater<CompletedExceptionally> =
        AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
