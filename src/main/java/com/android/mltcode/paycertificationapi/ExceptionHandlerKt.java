/*
 * Builds a single coroutine error handler once, when the class is initialized, and exposes it
 * through a static field and a getter. The handler is a context element keyed by
 * CoroutineErrorHandler.KEY. It prints stack traces.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

@DebugSourceMap("SMAP\nNetUtil.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NetUtil.kt\ncom/sma/smartv3/util/NetUtilKt\n+ 2 CoroutineExceptionHandler.kt\nkotlinx/coroutines/CoroutineExceptionHandlerKt\n*L\n1#1,164:1\n48#2,4:165\n*S KotlinDebug\n*F\n+ 1 NetUtil.kt\ncom/sma/smartv3/util/NetUtilKt\n*L\n36#1:165,4\n*E\n")
public final class ExceptionHandlerKt {

    @NonNullable
    public static final CoroutineErrorHandler handler;

    static {
        // This key is given to the element's constructor, so the handler is found under it when a
        // context is searched by key.
        final CoroutineErrorHandler.Key key = CoroutineErrorHandler.KEY;
        // Prints the stack trace of every Exception that reaches the handler
        @DebugSourceMap("SMAP\nCoroutineExceptionHandler.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CoroutineExceptionHandler.kt\nkotlinx/coroutines/CoroutineExceptionHandlerKt$CoroutineExceptionHandler$1\n+ 2 NetUtil.kt\ncom/sma/smartv3/util/NetUtilKt\n*L\n1#1,110:1\n37#2,4:111\n*E\n")
        final class PrintingHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {
            public PrintingHandler(CoroutineErrorHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(@NonNullable CoroutineContext context, @NonNullable Throwable th) {
                // Errors and other throwables that are not Exceptions pass through without being
                // printed, and neither kind is rethrown.
                if (th instanceof Exception) {
                    th.printStackTrace();
                }
            }
        }
        // This runs only once, so the field and getHandler always give this same instance.
        handler = new PrintingHandler(key);
    }

    @NonNullable
    public static final CoroutineErrorHandler getHandler() {
        return handler;
    }
}
