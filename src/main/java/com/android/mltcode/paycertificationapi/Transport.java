/*
 * Declares a byte transport whose connect, send, flush and close are Kotlin suspend functions in
 * Java form, each taking a Continuation; attach binds a coroutine scope, and getId may return
 * null.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlinx.coroutines.CoroutineScope;

public interface Transport {
  @Nullable
  Object close(@NonNull Continuation<? super Unit> continuation);

  @Nullable
  Object connect(@NonNull Continuation<? super Unit> continuation);

  void attach(@NonNull CoroutineScope scope);

  @Nullable
  Object flush(@NonNull Continuation<? super Unit> continuation);

  @Nullable
  String getId();

  @Nullable
  Object send(@NonNull byte[] data, @NonNull Continuation<? super Unit> continuation);
}
