/*
 * Declares a coroutine thread-context element that also exposes a ContextualScope through
 * getContextScope and can add another element to a context with plusElement. The nested
 * DefaultImpls helpers take the scope as an explicit first argument and forward minusKey, get,
 * fold and plus to ThreadContextElement.DefaultImpls, so Java implementers can reuse those
 * behaviours without writing them again.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

@InternalApi
@DelicateApi
public interface ContextualScope<S> extends ThreadContextElement<S> {

    @NonNull2
    public ContextualScope<S> getContextScope();

    @NonNull2
    public CoroutineContext plusElement(@NonNull2 CoroutineContext.Element context);

    // Delegates to the default implementations of ThreadContextElement
    final class DefaultImpls {
        @NonNull2
        public static <S> CoroutineContext minusKey(@NonNull2 ContextualScope<S> scope,
                @NonNull2 CoroutineContext.Key<?> key) {
            return ThreadContextElement.DefaultImpls.minusKey(scope, key);
        }

        /**
         * Returns null when no element under the given key is found, as the Nullable marker
         * allows.
         */
        @NullableType
        public static <S, E extends CoroutineContext.Element> E get(@NonNull2 ContextualScope<S> scope,
                @NonNull2 CoroutineContext.Key<E> key) {
            return ThreadContextElement.DefaultImpls.get(scope, key);
        }

        /**
         * The caller's operation receives the running accumulator and each element, starting from
         * initial; R is chosen by the caller.
         */
        public static <S, R> R fold(@NonNull2 ContextualScope<S> scope, R initial,
                @NonNull2 Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return ThreadContextElement.DefaultImpls.fold(scope, initial, operation);
        }

        @NonNull2
        public static <S> CoroutineContext plus(@NonNull2 ContextualScope<S> scope,
                @NonNull2 CoroutineContext context) {
            return ThreadContextElement.DefaultImpls.plus(scope, context);
        }
    }
}
