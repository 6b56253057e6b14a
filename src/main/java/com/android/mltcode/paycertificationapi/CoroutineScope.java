package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {
   /**
    * Implementations must supply a non-null coroutine context for this scope.
    */
   @NonNull2
   CoroutineContext getCoroutineContext();
}
