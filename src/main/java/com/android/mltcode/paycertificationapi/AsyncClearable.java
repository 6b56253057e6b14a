/*
 * Declares a clearable resource with a synchronous clear, a flush that takes a Kotlin Continuation
 * in the form used for suspend functions, and a CoroutineScope hook.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlinx.coroutines.CoroutineScope;

public interface AsyncClearable {
    void clear();

    @Nullable
    Object awaitFlush(@NonNull Continuation<? super Unit> continuation);

    void accept(@NonNull CoroutineScope item);
}
