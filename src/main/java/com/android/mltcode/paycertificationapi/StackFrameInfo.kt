/*
 * A fixed coroutine stack frame that holds a caller link and a stack trace element and hands both
 * back unchanged.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@PublishedApi
internal class StackFrameInfo(
    override val callerFrame: CoroutineStackFrame?,
    @JvmField
    val stackTraceElement: StackTraceElement
) : CoroutineStackFrame {
    override fun getStackTraceElement() = stackTraceElement
}
