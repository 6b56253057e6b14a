/*
 * Builds lazy sequences and iterators from a suspending block that receives a SequenceScope.
 * sequence wraps iterator, and iterator creates a SequenceBuilderIterator whose first step is set
 * up from the block before it is returned.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

/**
 * 序列构建工具
 */
public class SequenceBuilderKt {
    public static final int STATE_NOT_READY = 0;
    public static final int STATE_MANY_NOT_READY = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_READY_FOR_ITERATION = 4;
    public static final int STATE_FAILED = 5;
    /**
     * 创建Sequence，每次迭代时通过 block 生成元素
     * @param block 生成元素的挂起函数
     * @return Sequence
     */
    @NotNull
    @SinceVersion(version = "1.3")
    public static <T> Sequence<T> sequence(@MethodParamMarker @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Each iterator() call builds a fresh iterator and so runs block again from the start,
        // which lets the sequence be iterated more than once.
        return new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return SequenceBuilderKt.iterator(block);
            }
        };
    }

    /**
     * 创建Iterator，同sequence函数类似。
     */
    @NotNull
    @SinceVersion(version = "1.3")
    public static <T> Iterator<T> iterator(@MethodParamMarker @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SequenceBuilderIterator iterator = new SequenceBuilderIterator<>();
        // The same iterator is passed twice, as the block's scope and as the last argument, and
        // the result of I0Io becomes its next step.
        iterator.setNextStep(IntrinsicsKt__IntrinsicsJvmKt.I0Io(block, iterator, iterator));
        return iterator;
    }
}
