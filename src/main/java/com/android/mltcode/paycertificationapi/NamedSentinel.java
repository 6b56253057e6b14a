/*
 * Named marker object: toString wraps the name in angle brackets, so "DONE" prints "<DONE>", and
 * castUnlessSelf maps the sentinel itself to null.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NamedSentinel {
    @JvmField
    @NotNull
    public final String name;

    public NamedSentinel(@NotNull String name) {
        this.name = name;
    }

    @Override
    @NotNull
    public String toString() {
        return "<" + this.name + ">";
    }

    /**
     * The cast is unchecked, so a wrong type only fails in the caller.
     */
    public final <T> T castUnlessSelf(@Nullable Object obj) {
        if (obj == this) {
            return null;
        }
        return (T) obj;
    }
}
