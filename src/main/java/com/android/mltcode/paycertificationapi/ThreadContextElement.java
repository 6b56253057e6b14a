package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element that carries thread-local state.
 * @param <S> is the type of thread-local state associated with the element.
 */
public interface ThreadContextElement<S> extends CoroutineContext.Element{

    /**
     * Updates the context of the current thread.
     * @param paramCoroutineContext CoroutineContext of task execution.
     * @return the previous value of the thread-local state.
     */
    public S updateThreadContext(@NeverNull CoroutineContext paramCoroutineContext);

    /**
     * Restores the context of the current thread.
     * @param paramCoroutineContext CoroutineContext of the task that executed.
     * @param oldState old state.
     */
    public void restoreThreadContext(@NeverNull CoroutineContext paramCoroutineContext,
                                     S oldState);

    /**
     * Default implementations of the {@link CoroutineContext.Element} members.
     */
    public static final class ThreadContextDefaults {

        /**
         * Static forwards to CoroutineContext.Element.DefaultImpls, so implementations can
         * delegate to the standard Element behavior. minusKey returns an empty context when the
         * key matches this element's key, otherwise the element itself.
         */
        @NeverNull
        public static <S> CoroutineContext minusKey(@NeverNull ThreadContextElement<S> paramThreadContextElement,
                                                    @NeverNull Key<?> paramKey) {

            return CoroutineContext.Element.DefaultImpls.minusKey(paramThreadContextElement, paramKey);
        }

        /**
         * Returns this element when the key matches its own key, otherwise null.
         */
        @MaybeNull
        public static <S, E extends Element> E get(@NeverNull ThreadContextElement<S> paramThreadContextElement,
                                                   @NeverNull Key<E> paramKey) {

            return CoroutineContext.Element.DefaultImpls.get(paramThreadContextElement, paramKey);
        }

        /**
         * Calls the operation once with the initial value and this element.
         */
        public static <S, R> R fold(@NeverNull ThreadContextElement<S> paramThreadContextElement, R paramR,
                                    @NeverNull Function2<? super R, ? super Element, ? extends R> paramFunction2) {
            return CoroutineContext.Element.DefaultImpls.fold(paramThreadContextElement, paramR, paramFunction2);
        }

        /**
         * Elements of the given context replace this element when they share its key.
         */
        @NeverNull
        public static <S> CoroutineContext plus(@NeverNull ThreadContextElement<S> paramThreadContextElement,
                                                @NeverNull CoroutineContext paramCoroutineContext) {
            return CoroutineContext.Element.DefaultImpls.plus(paramThreadContextElement, paramCoroutineContext);
        }
    }
}
