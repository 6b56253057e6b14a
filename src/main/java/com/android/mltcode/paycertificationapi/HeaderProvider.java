/*
 * Supplies extra headers for a request and may return null, which callers must handle.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

import java.util.Map;

public interface HeaderProvider {
    @Nullable
    Map<? extends String, ? extends String> getHeaders(com.bytedance.u.nr.fx request);
}
