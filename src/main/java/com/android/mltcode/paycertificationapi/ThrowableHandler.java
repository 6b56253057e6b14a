/*
 * Abstract Consumer2 of Throwable whose subclasses implement handle, which accepts a null cause.
 */
package com.android.mltcode.paycertificationapi;

public abstract class ThrowableHandler implements Consumer2<Throwable, Unit> {
    public abstract void handle(@Nullable2 Throwable cause);
}
