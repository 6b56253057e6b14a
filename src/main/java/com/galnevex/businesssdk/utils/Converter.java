package com.galnevex.businesssdk.utils;

import com.android.mltcode.paycertificationapi.Nullable2;

/**
 * convert may return null; ConverterManager.parseToList drops null results.
 */
public interface Converter<In, Out> {

    @Nullable2
    Out convert(@Nullable2 In in);
}
