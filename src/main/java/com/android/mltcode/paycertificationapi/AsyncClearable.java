package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AsyncClearable {
    void clear();

    /**
     * Kotlin suspend form: the result may be a suspension marker rather than Unit.
     */
    @MayBeNull
    Object awaitFlush(@NeverNull Continuation<? super Unit> continuation);

    void accept(@NeverNull QueuedItem item);
}
