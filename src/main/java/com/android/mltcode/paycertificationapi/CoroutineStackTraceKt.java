/*
 * Builds stack trace elements whose class name is a fixed marker joined with a given method name,
 * keeping the file and line of the throwable's top frame.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public final class CoroutineStackTraceKt {
    @NonNull
    public static final String COROUTINE_MARKER;

    static {
        COROUTINE_MARKER = "_COROUTINE";
    }

    @NonNull
    public static final String getCoroutineMarker() {
        return COROUTINE_MARKER;
    }

    public static final StackTraceElement buildStackTraceElement(Throwable throwable, String methodName) {
        // Index zero is read directly, so a throwable with an empty stack trace makes this throw.
        StackTraceElement stackTrace = throwable.getStackTrace()[0];
        return new StackTraceElement(COROUTINE_MARKER + '.' + methodName, "_", stackTrace.getFileName(), stackTrace.getLineNumber());
    }

    public static final StackTraceElement createStackTraceElement(Throwable throwable, String methodName) {
        return buildStackTraceElement(throwable, methodName);
    }
}
