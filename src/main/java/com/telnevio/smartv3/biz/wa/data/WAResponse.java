/*
 * Holds the status and error strings of a response, both non-null, on top of JsonFieldContainer
 * and Serializable. The no-argument constructor goes through a mask constructor that replaces each
 * argument marked by a bit with an empty string. A fresh instance therefore has both fields empty
 * until the setters fill them.
 */
package com.telnevio.smartv3.biz.wa.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.telnevio.smartv3.model.JsonFieldContainer;

import java.io.Serializable;

public class WAResponse extends JsonFieldContainer implements Serializable {
    private String status;
    private String error;

    public WAResponse(@NotNull String status, @NotNull String error) {
        Intrinsics.x0xO0oo(status, "status");
        Intrinsics.x0xO0oo(error, "error");
        this.status = status;
        this.error = error;
    }

    public WAResponse(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 selects status and bit 2 selects error. Mask 3 gives 3&1=1 and 3&2=2, so both
        // become ""; mask 2 would keep str and blank only error. The marker argument is never
        // read.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }

    @NotNull
    public final String getError() {
        return this.error;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setError(@NotNull String str) {
        Intrinsics.x0xO0oo(str, "<set-?>");
        this.error = str;
    }

    public final void setStatus(@NotNull String str) {
        Intrinsics.x0xO0oo(str, "<set-?>");
        this.status = str;
    }

    public WAResponse() {
        this(null, null, 3, null);
    }
}
