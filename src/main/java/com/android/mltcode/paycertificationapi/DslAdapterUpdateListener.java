/*
 * Callback interface that is told before and after a DslAdapter dispatches updates. DefaultImpls
 * holds default bodies for both methods that do nothing beyond rejecting a null adapter through
 * Kotlin's parameter check, so implementors can delegate to them instead of writing empty
 * overrides.
 */
package com.android.mltcode.paycertificationapi;

import com.angcyo.dsladapter.DslAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public interface DslAdapterUpdateListener {
   void onDispatchUpdatesAfter(@NotNull DslAdapter dslAdapter);

   void onDispatchUpdatesBefore(@NotNull DslAdapter dslAdapter);

   public static final class DefaultImpls {
      public static void onDispatchUpdatesBefore(@NotNull DslAdapterUpdateListener listener, @NotNull DslAdapter dslAdapter) {
         Intrinsics.checkNotNullParameter(dslAdapter, "dslAdapter");
      }

      public static void onDispatchUpdatesAfter(@NotNull DslAdapterUpdateListener listener, @NotNull DslAdapter dslAdapter) {
         Intrinsics.checkNotNullParameter(dslAdapter, "dslAdapter");
      }
   }
}
