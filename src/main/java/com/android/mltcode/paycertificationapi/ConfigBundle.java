/*
 * Holds five optional references that cannot be reassigned: two PayloadSlot headers, two I0X0Ox
 * bodies and an IntegerInterpolator for extras. The constructor stores each argument as given,
 * without checks, so any field may be null and callers must test it before use.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

public class ConfigBundle {
    @Nullable
    public final PayloadSlot primaryHeader;
    @Nullable
    public final PayloadSlot secondaryHeader;
    @Nullable
    public final I0X0Ox primaryBody;
    @Nullable
    public final I0X0Ox secondaryBody;
    @Nullable
    public final IntegerInterpolator extras;

    public ConfigBundle(@Nullable PayloadSlot primaryHeader, @Nullable PayloadSlot secondaryHeader, @Nullable I0X0Ox primaryBody, @Nullable I0X0Ox secondaryBody, @Nullable IntegerInterpolator extras) {
        this.primaryHeader = primaryHeader;
        this.secondaryHeader = secondaryHeader;
        this.primaryBody = primaryBody;
        this.secondaryBody = secondaryBody;
        this.extras = extras;
    }
}
