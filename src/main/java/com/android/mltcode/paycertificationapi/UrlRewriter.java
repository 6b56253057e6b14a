/*
 * Single-method interface that maps a URL to a rewritten one, or to null, which @Nullable allows.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

public interface UrlRewriter {
    @Nullable
    String rewriteUrl(String url);
}
