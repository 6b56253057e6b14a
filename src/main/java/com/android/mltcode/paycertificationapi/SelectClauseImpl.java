/*
 * Immutable carrier for one select clause. It stores the clause object together with a
 * registration function, a result-processing function and an optional builder of cancellation
 * handlers, and hands each back unchanged through the SelectClause1 getters. No function is called
 * here; the getters only return what the constructor stored.
 */
package com.android.mltcode.paycertificationapi;

/**
 * SelectClause1 接口的实现
 */
public final class SelectClauseImpl<Q> implements SelectClause1<Q> {
    /**
     * select 表达式中的子句对象
     */
    @NotNull
    public final Object objectForSelect;

    /**
     * [regFunc] 和 [processResFunc] 用于注册和处理该子句
     */
    @NotNull
    public final TriFunction<Object, ResumableContinuation<?>, Object, Unit> regFunc;

    @NotNull
    public final TriFunction<Object, Object, Object, Object> processResFunc;

    @Nullable
    public final TriFunction<ResumableContinuation<?>, Object, Object, EntryMapper<Throwable, Unit>> onCancellationConstructor;

    /**
     * 构造函数
     * @param objectForSelect select表达式中的子句对象
     * @param regFunc            注册函数
     * @param processResFunc     结果处理函数
     * @param onCancellationConstructor 可选的取消回调构造函数
     */
    public SelectClauseImpl(
            @NotNull Object objectForSelect,
            @NotNull TriFunction<Object, ? super ResumableContinuation<?>, Object, Unit> regFunc,
            @NotNull TriFunction<Object, Object, Object, ? extends Object> processResFunc,
            @Nullable TriFunction<? super ResumableContinuation<?>, Object, Object, ? extends EntryMapper<? super Throwable, Unit>> onCancellationConstructor) {
        this.objectForSelect = objectForSelect;
        // Casting through the raw TriFunction type makes this an unchecked cast: type arguments
        // are erased, so a function with wider parameter types is stored as is and nothing is
        // checked at runtime.
        this.regFunc = (TriFunction<Object, ResumableContinuation<?>, Object, Unit>) (TriFunction) regFunc;
        this.processResFunc = (TriFunction<Object, Object, Object, Object>) processResFunc;
        this.onCancellationConstructor = (TriFunction<ResumableContinuation<?>, Object, Object, EntryMapper<Throwable, Unit>>) (TriFunction) onCancellationConstructor;
    }

    /**
     * Default-argument constructor: only bit 3 of mask (value 8) is read, and when it is set the
     * cancellation builder becomes null whatever was passed. Mask 8 gives null, and mask 0 keeps
     * the argument; the marker parameter is ignored.
     */
    public SelectClauseImpl(Object objectForSelect, TriFunction regFunc, TriFunction processResFunc, TriFunction onCancellationConstructor, int mask, DefaultConstructorMarker defaultConstructorMarker){
        this(objectForSelect,
                regFunc,
                processResFunc,
                ((mask & 8) != 0) ? null : onCancellationConstructor);
    }

    @Override
    @NotNull
    public TriFunction<Object, ResumableContinuation<?>, Object, Unit> getRegFunc() {
        return regFunc;
    }

    @Override
    @NotNull
    public TriFunction<Object, Object, Object, Object> getProcessResFunc() {
        return processResFunc;
    }

    @Override
    @Nullable
    public TriFunction<ResumableContinuation<?>, Object, Object, EntryMapper<Throwable, Unit>> getOnCancellationConstructor() {
        return onCancellationConstructor;
    }

    @Override
    @NotNull
    public Object getObjectForSelect() {
        return objectForSelect;
    }

}
