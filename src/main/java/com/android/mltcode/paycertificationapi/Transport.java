package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions seen from Java: each takes a Continuation and returns a result or the
 * suspension marker.
 */
public interface Transport {
  @Nullable3
  Object close(@NonNull2 Continuation<? super Unit> continuation);

  @Nullable3
  Object connect(@NonNull2 Continuation<? super Unit> continuation);

  void attach(@NonNull2 CoroutineScope scope);

  @Nullable3
  Object flush(@NonNull2 Continuation<? super Unit> continuation);

  @Nullable3
  String getId();

  @Nullable3
  Object send(@NonNull2 byte[] data, @NonNull2 Continuation<? super Unit> continuation);
}
