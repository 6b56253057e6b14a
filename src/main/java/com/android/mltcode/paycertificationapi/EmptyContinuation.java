/*
 * Provides one shared continuation whose context is the empty coroutine context and whose
 * resumeWith drops whatever it is passed.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation with an empty context that ignores every result.
 */
public final class EmptyContinuation implements ContinuationHandler<Object> {
	@NonNullable
	public static final EmptyContinuation INSTANCE = new EmptyContinuation();

	/**
	 * This is EmptyCoroutineContext.INSTANCE, and getContext returns it on every call.
	 */
	@NonNullable
	public static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

	@NonNullable
	@Override
	public CoroutineContext getContext() {
		return EMPTY_CONTEXT;
	}

	@Override
	public void resumeWith(@NonNullable Object result) {
	}
}
