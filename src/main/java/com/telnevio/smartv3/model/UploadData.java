/*
 * A generic holder that pairs a list of T items with an identity string, both filled through
 * setters. The data list may stay null, but identity starts empty and never accepts null.
 */
package com.telnevio.smartv3.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class UploadData<T> {

    @Nullable
    private List<? extends T> data;

    @NotNull
    private String identity = "";

    @Nullable
    public final List<T> getData() {
        // The field is stored with a wildcard type, so it is cast unchecked to List<T>. The same
        // list object passed to setData is returned, not a copy.
        return (List<T>) data;
    }

    @NotNull
    public final String getIdentity() {
        return identity;
    }

    public final void setData(@Nullable List<? extends T> list) {
        data = list;
    }

    public final void setIdentity(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        identity = str;
    }
}
