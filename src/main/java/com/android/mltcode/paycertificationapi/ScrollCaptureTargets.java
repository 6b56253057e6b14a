/*
 * Static helper that builds a platform ScrollCaptureTarget from a view, its visible rectangle, its
 * window offset and a callback.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public final class ScrollCaptureTargets {

    /**
     * Creates a ScrollCaptureTarget
     */
    public static ScrollCaptureTarget createScrollCaptureTarget(View containingView, Rect localVisibleRect, Point offsetInWindow, ScrollCaptureCallback callback) {
        // The arguments go to the platform constructor in the same order, with no checks here.
        return new ScrollCaptureTarget(containingView, localVisibleRect, offsetInWindow, callback);
    }
}
