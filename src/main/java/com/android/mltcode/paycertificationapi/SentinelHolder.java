package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

public final class SentinelHolder {

    /**
     * One shared marker object; compare against it by reference.
     */
    @NonNull2
    @JvmField
    public static final Object NO_DECISION = new NamedSentinel("NO_DECISION");
}
