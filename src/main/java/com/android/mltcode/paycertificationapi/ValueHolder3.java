/*
 * Immutable holder exposing one possibly null KSerializer as a public field.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

public final class ValueHolder3<T> {
    @Nullable3
    @JvmField
    public final KSerializer<T> value;

    public ValueHolder3(@Nullable3 KSerializer<T> kSerializer) {
        this.value = kSerializer;
    }
}
