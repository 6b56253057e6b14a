/*
 * Declares a hidden, deprecated interface that combines any number of non-null serializers into
 * one non-null serializer.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.DeprecationLevel;

@kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Inserted into generated code and should not be used directly")
public interface ComposableFunction {
    @NonNullValue
    TypeSerializer<?> combine(@NonNullValue TypeSerializer<?>... serializers);
}
