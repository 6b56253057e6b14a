/*
 * Wraps an Action<Unit> in a Runnable whose run calls the action's invoke every time.
 */
package com.android.mltcode.paycertificationapi;

public final class RunnableAdapters {
    @NotNull
    public static final Runnable toRunnable(@NotNull Action<Unit> action) {
        return new Runnable() {
            @Override
            public final void run() {
                action.invoke();
            }
        };
    }
}
