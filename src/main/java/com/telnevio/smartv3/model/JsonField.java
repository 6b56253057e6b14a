/*
 * Gives subclasses a toJson method that serializes the object's runtime fields with a new Gson
 * instance on each call.
 */
package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public class JsonField {
    @NotNull
    public final String toJson() {
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
