/*
 * Provides a shared ValueCollector singleton whose emit ignores the value and returns
 * Unit.INSTANCE at once, never suspending on the given continuation.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCollector implements ValueCollector<Object> {
   @NonNull2
   public static final NoOpCollector INSTANCE;

   @Override
   @Nullable3
   public Object emit(@Nullable3 Object value, @NonNull2 Continuation<? super Unit> continuation) {
      return Unit.INSTANCE;
   }

   static {
      NoOpCollector collector = new NoOpCollector();
      INSTANCE = collector;
   }
}
