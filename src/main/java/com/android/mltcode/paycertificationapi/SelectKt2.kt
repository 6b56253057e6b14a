/*
 * Holds resume helpers for DispatchableContinuation that go through the context's
 * CoroutineDispatcher when there is one, plus inline select entry points. Each select function
 * suspends without interception and lets the builder register clauses on either an unbiased or a
 * biased implementation. An exception thrown by the builder is passed to the implementation
 * instead of leaving the block. The implementation's last call then supplies the value, which
 * suspendCoroutineUninterceptedOrReturn treats either as the result or as the suspension marker.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.selects.UnbiasedSelectBuilderImpl

@OptIn(ExperimentalStdlibApi::class)
fun <T> DispatchableContinuation<T>.resumeWithDispatch(value: T) {
    val ctx = context
    // If the context has no dispatcher, the value is resumed with resumeWith on the current
    // thread.
    val disp = ctx[CoroutineDispatcher.Key]
    if (disp != null) {
        dispatchResume(disp, value)
    } else {
        resumeWith(Result.success(value))
    }
}

/**
 * Both alias functions forward to the dispatch-aware variants, so callers get the same choice of
 * thread whichever name they use.
 */
fun <T> DispatchableContinuation<T>.resumeWithValue(value: T) {
    resumeWithDispatch(value)
}

fun DispatchableContinuation<*>.resumeWithException(e: Throwable) {
    resumeExceptionDispatch(e)
}

@OptIn(ExperimentalStdlibApi::class)
fun DispatchableContinuation<*>.resumeExceptionDispatch(e: Throwable) {
    val ctx = context
    // Uses the same dispatcher lookup as resumeWithDispatch, but for a failure.
    val disp = ctx[CoroutineDispatcher.Key]
    if (disp != null) {
        dispatchResumeWithException(disp, e)
    } else {
        resumeWith(Result.failure(e))
    }
}

@PublishedApi
internal suspend inline fun <R> selectUnbiasedInline(crossinline builder: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { cc ->
        val impl = UnbiasedSelectBuilderImpl<R>(cc)
        try {
            builder(impl)
        } catch (e: Throwable) {
            // A failure during clause registration is given to impl and is not thrown out of the
            // suspend block.
            impl.IO(e)
        }
        impl.xII()
    }
}

/**
 * Has the same body as selectUnbiasedInline.
 */
@PublishedApi
internal suspend inline fun <R> selectUnbiased(crossinline builder: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { cc ->
        val impl = UnbiasedSelectBuilderImpl<R>(cc)
        try {
            builder(impl)
        } catch (e: Throwable) {
            impl.IO(e)
        }
        impl.xII()
    }
}

/**
 * Uses the same flow as the unbiased versions, but with SelectBuilderImpl.
 */
@PublishedApi
internal suspend inline fun <R> selectBiased(crossinline builder: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { cc ->
        val impl = SelectBuilderImpl<R>(cc)
        try {
            builder(impl)
        } catch (e: Throwable) {
            impl.X00IoxXI(e)
        }
        impl.Xx000oIo()
    }
}

@PublishedApi
internal suspend inline fun <R> selectBiasedInline(crossinline builder: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { cc ->
        val impl = SelectBuilderImpl<R>(cc)
        try {
            builder(impl)
        } catch (e: Throwable) {
            impl.X00IoxXI(e)
        }
        impl.Xx000oIo()
    }
}
