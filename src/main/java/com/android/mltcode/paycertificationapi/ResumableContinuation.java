/*
 * Declares a generic interface for resuming suspended work, whether directly with a result,
 * through a handle or keyed by a clause, and for exposing its coroutine context.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

@InlineOnly
public interface ResumableContinuation<R> {
    void resumeWith(@NotNull ResumeHandle handle);

    boolean tryResume(@NotNull Object clause, @Nullable Object result);

    void resume(@Nullable Object result);

    @NotNull
    CoroutineContext getContext();
}
