/*
 * Gives access to a non-null coroutine context held by the implementing scope.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import androidx.annotation.NonNull;

public interface CoroutineScope {
   @NonNull
   CoroutineContext getCoroutineContext();
}
