/*
 * Holds one shared list of code strings. The word "default" comes first, followed by eight numeric
 * strings.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;

public final class CodeListKt {
    @NonNull2
    public static final List<String> codes = CollectionsKt__CollectionsKt.listOf("default", "205", "106", "105", "101", "303", "302", "305", "306");

    @NonNull2
    public static final List<String> getCodes() {
        // Returns the same static list instance on every call, so all callers share one list.
        return codes;
    }
}
