/*
 * Contract for a step that can be switched on or off and that maps a FilterChain to a non-null
 * list of adapter items.
 */
package com.android.mltcode.paycertificationapi;

import com.angcyo.dsladapter.DslAdapterItem;

import java.util.List;

public interface DslItemProvider {

    boolean isEnabled();

    void setEnable(boolean enable);

    @NonNullValue
    List<DslAdapterItem> intercept(@NonNullValue FilterChain filterChain);
}
