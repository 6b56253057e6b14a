/*
 * Extends BufferedFlow with a coroutine collect method and a toList accessor that returns a
 * non-null List.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ListFlow<T> extends BufferedFlow<T> {
    @Override
    @Nullable3
    Object collect(@NonNull2 XIXoxxIx<? super T> flowCollector, @NonNull2 Continuation<?> continuation);

    @NonNull2
    List<T> toList();
}
