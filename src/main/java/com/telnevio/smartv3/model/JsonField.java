package com.telnevio.smartv3.model;

import com.android.mltcode.paycertificationapi.NotNull;
import com.android.mltcode.paycertificationapi.Intrinsics;
import com.google.gson.Gson;

public class JsonField {
    @NotNull
    public final String toJson() {
        // Gson reads the runtime class, so fields declared in subclasses are included.
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
