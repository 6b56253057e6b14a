/*
 * Returns a fresh Android PlaybackErrorEvent.Builder on every call to newBuilder().
 */
package com.android.mltcode.paycertificationapi;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {
    public static PlaybackErrorEvent.Builder newBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
