/*
 * Builds one shared coroutine exception handler when the class loads, under
 * ExceptionHandlerType.KEY, and getExceptionHandler returns that same instance on every call.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlers {
    @NonNull2
    public static final ExceptionHandlerType exceptionHandler = new LoggingExceptionHandler(ExceptionHandlerType.KEY);

    @NonNull2
    public final static ExceptionHandlerType getExceptionHandler() {
        return exceptionHandler;
    }

    /**
     * Passes the key to AbstractCoroutineContextElement, so the handler can be found in a
     * coroutine context under that key.
     */
    private final static class LoggingExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandlerType {
        public LoggingExceptionHandler(ExceptionHandlerType.Key key) {
            super(key);
        }

        @Override
        public void handleException(@NonNull2 CoroutineContext coroutineContext, @NonNull2 Throwable throwable) {
            // Only exceptions are printed; errors are ignored.
            if (throwable instanceof Exception) {
                throwable.printStackTrace();
            }
        }
    }

}
