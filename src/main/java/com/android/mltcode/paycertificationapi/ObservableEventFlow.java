/*
 * Describes an event flow that emits through suspending emit or non-suspending tryEmit, and
 * exposes its subscription count and a replay-cache reset.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 可观察的事件流
 */
public interface ObservableEventFlow<T> extends FlowCollector<T>, FlowCollectorBase<T> {

    /**
     * 获取当前订阅数量
     */
    @NotNull
    ValueHolder<Integer> subscriptionCount();

    @ThreadSafe
    void resetReplayCache();

    @Override
    @Nullable2
    Object emit(T t, @NotNull Continuation<? super Unit> continuation);

    boolean tryEmit(T t);
}
