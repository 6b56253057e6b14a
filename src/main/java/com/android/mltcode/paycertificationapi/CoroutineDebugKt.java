/*
 * Static hooks that pass coroutine creation, suspension and resumption events for a continuation
 * to the single debug-probe instance of the kotlinx coroutines debug library.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class CoroutineDebugKt {
  public static final void probeCoroutineSuspended(@NonNull2 Continuation<?> completion) {
    DebugProbesImpl.INSTANCE.xI(completion);
  }

  public static final void probeCoroutineResumed(@NonNull2 Continuation<?> completion) {
    DebugProbesImpl.INSTANCE.ooXIXxIX(completion);
  }

  @NonNull2
  public static final <T> Continuation<T> probeCoroutineCreated(@NonNull2 Continuation<? super T> completion) {
    // The result comes from the probe rather than the argument, so it may be a different
    // continuation object.
    return DebugProbesImpl.INSTANCE.IIX0o(completion);
  }
}
