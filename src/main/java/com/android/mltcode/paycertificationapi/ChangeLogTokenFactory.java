package com.android.mltcode.paycertificationapi;

import android.health.connect.changelog.ChangeLogTokenRequest;

/**
 * Factory class to create {@link ChangeLogTokenRequest.Builder} instances.
 */
public final class ChangeLogTokenFactory {
    /**
     * Returns an instance of {@link ChangeLogTokenRequest.Builder}
     */
    public static ChangeLogTokenRequest.Builder newBuilder() {
        // Each call returns a fresh builder, so callers never share builder state.
        return new ChangeLogTokenRequest.Builder();
    }
}
