/*
 * Abstract Kotlin function over Throwable; subclasses also implement a handler for a possibly null
 * cause.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ErrorCallback implements Function1<Throwable, Unit> {
    public abstract void handleError(@Nullable2 Throwable cause);
}
