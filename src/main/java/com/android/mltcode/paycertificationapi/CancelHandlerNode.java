/*
 * Abstract cancellation callback that is both a lock-free linked list node and a one-argument
 * Throwable function returning Unit.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import androidx.annotation.Nullable;

/**
 * Base class for cancellation handlers.
 */
public abstract class CancelHandlerNode extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void onCancel(@Nullable Throwable cause);
}
