/*
 * Declares a continuation that can be cancelled, report its state, and be resumed directly,
 * through a CoroutineDispatcher, or by a tryResume call whose returned object is later handed to
 * completeResume. DefaultImpls fills in omitted arguments for tryResume and cancel.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CancellableContinuation<T> extends Continuation<T> {
   @InternalApi
   void initCancellability();

   boolean cancel(@Nullable3 Throwable cause);

   boolean isActive();

   boolean isCompleted();

   boolean isCancelled();

   @Experimental
   void dispatchResume(@NonNull2 CoroutineDispatcher dispatcher, T value);

   @Experimental
   void dispatchException(@NonNull2 CoroutineDispatcher dispatcher, @NonNull2 Throwable exception);

   @Nullable3
   @InternalApi
   Object tryResume(T value, @Nullable3 Object idempotent);

   @Nullable3
   @InternalApi
   Object tryResume(T value, @Nullable3 Object idempotent, @Nullable3 Function1<? super Throwable, Unit> onCancellation);

   @Nullable3
   @InternalApi
   Object tryResumeWithException(@NonNull2 Throwable exception);

   @InternalApi
   void completeResume(@NonNull2 Object token);

   void invokeOnCancellation(@NonNull2 Function1<? super Throwable, Unit> handler);

   @Experimental
   void resumeUndispatched(T value, @Nullable3 Function1<? super Throwable, Unit> onCancellation);

   /**
    * Helpers applying default argument values; bits of the mask mark omitted arguments.
    */
   final class DefaultImpls {
      /**
       * Bit 2 of the mask marks idempotent as omitted, so a mask of 2 turns it into null even if a
       * value was passed. A non-null marker throws, because super calls with defaults are not
       * supported.
       */
      public static Object tryResume(CancellableContinuation thisObj, Object value, Object idempotent, int mask, Object marker) {
         if (marker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryResume");

         if ((mask & 2) != 0)
            idempotent = null;

         return thisObj.tryResume(value, idempotent);
      }

      /**
       * Bit 1 of the mask marks cause as omitted; a mask of 1 cancels with a null cause. The
       * marker works as in tryResume.
       */
      public static boolean cancel(CancellableContinuation thisObj, Throwable cause, int mask, Object marker) {
         if (marker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");

         if ((mask & 1) != 0)
            cause = null;

         return thisObj.cancel(cause);
      }
   }
}
