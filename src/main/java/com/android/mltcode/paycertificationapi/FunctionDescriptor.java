/*
 * Describes a function type through its type arguments, its suspend flag and a return classifier
 * that may be null. It also nests two empty static hooks.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public interface FunctionDescriptor extends AnnotatedElement {
    @NotNull
    List<TypeProjection> getArguments();

    boolean isSuspend();

    @Nullable2
    ClassifierBase getReturnType();

    /**
     * onLoad and onUnload have empty bodies, so calling them has no effect.
     */
    public final class HooksKt {

        @SinceKotlin(
            version = "1.1"
        )
        public static void onLoad() {
        }

        @SinceKotlin(
            version = "1.1"
        )
        public static void onUnload() {
        }
    }
}
