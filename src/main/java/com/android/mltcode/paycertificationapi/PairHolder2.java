/*
 * Holds a ConfigBundle and a ConfigDetail in final fields, either of which may be null, set once
 * in the constructor.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

public class PairHolder2 {
    @Nullable
    public final ConfigBundle first;
    @Nullable
    public final ConfigDetail second;

    public PairHolder2(@Nullable ConfigBundle configBundle, @Nullable ConfigDetail configDetail) {
        this.first = configBundle;
        this.second = configDetail;
    }
}
