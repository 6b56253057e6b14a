/*
 * Provides one shared coroutine scope whose context holds no elements, for callers that need a
 * scope without any dispatcher or job.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 空协程作用域实现类
 * 特性：
 * 空对象：提供协程作用域的空实现，不包含任何上下文元素
 */
@DelicateApi
public final class EmptyCoroutineScope implements CoroutineScope {
    /**
     * Shared instance; the class holds no state, so callers can reuse it.
     */
    @NotNull
    public static final EmptyCoroutineScope INSTANCE = new EmptyCoroutineScope();

    /**
     * 协程上下文
     * 特性：
     * 空上下文：返回{@link EmptyCoroutineContext#INSTANCE}，不包含任何元素
     */
    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
