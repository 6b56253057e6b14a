/*
 * Holds NO_DECISION, one NamedSentinel instance created once when the class loads and shared by
 * all users.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;
import androidx.annotation.NonNull;

public final class SentinelHolder {

    @NonNull
    @JvmField
    public static final Object NO_DECISION = new NamedSentinel("NO_DECISION");
}
