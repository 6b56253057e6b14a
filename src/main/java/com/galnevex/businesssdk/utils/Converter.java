/*
 * Maps one nullable input to a nullable output; ConverterManager applies it per element.
 */
package com.galnevex.businesssdk.utils;

import androidx.annotation.Nullable;

public interface Converter<In, Out> {

    @Nullable
    Out convert(@Nullable In in);
}
