/*
 * Exposes a flag fixed at false and an availability check that always returns true. Its static
 * initializer tries to load android.os.Build and wraps either the class or any Throwable in a
 * Kotlin Result, so a failed lookup never stops this class from loading.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Result;
import kotlin.ResultKt;

public final class BuildChecker {

    public static final boolean enabled = false;

    static {
        // Looks up android.os.Build; the outcome is not kept
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Result.isSuccess_impl(result);
    }

    public static final boolean isAvailable() {
        return true;
    }
}
