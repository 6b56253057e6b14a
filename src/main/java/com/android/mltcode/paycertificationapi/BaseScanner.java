/*
 * Base for camera scanners that holds shared focus, pause, flash and frame-callback fields,
 * leaving camera control to subclasses. The constructor registers the instance as the surface
 * view's touch listener and as the orientation tracker's listener. A touch callback focuses at
 * once on the given coordinates. `triggerFocus` focuses at most once per `UPDATE_INTERVAL_MS`, on
 * the stored touch point or the view centre.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;

import me.devilsen.czxing.view.AutoFitSurfaceView;

public abstract class BaseScanner implements OrientationTracker.OrientationListener, AutoFitSurfaceView.oIX0oI {
    public static final long UPDATE_INTERVAL_MS = 1000L;
    public final Context context;
    public final AutoFitSurfaceView surfaceView;
    public final OrientationTracker orientationTracker;

    /**
     * Uptime of the last `focusAt` issued by `triggerFocus`; touch focusing does not update it, so
     * touches do not restart the throttle.
     */
    public long lastFocusTime;
    /**
     * When null, `triggerFocus` aims at the view centre instead.
     */
    public Point touchPoint;
    public boolean focusLocked;
    public boolean paused;
    public FrameCallback frameCallback;
    public boolean lightOn;

    public interface FrameCallback {
        void onPreviewFrame(final byte[] data, final int width, final int height);
    }

    public BaseScanner(Context context, AutoFitSurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        surfaceView.setOnTouchListener(this);
        orientationTracker = new OrientationTracker(context);
        orientationTracker.setListener(this);
    }

    public abstract void close();

    public abstract void openCamera();

    public abstract void stopPreview();

    public abstract void processFrame(byte[] nv21Data);

    public abstract void focusAt(float x, float y);

    public abstract float getMaxZoom();

    public abstract float getMinZoom();

    public abstract void resume();

    public abstract void pause();

    public abstract boolean isFlashOn();

    public abstract void release();

    // Focuses on the touch point, or the view centre, at most once per interval
    @Override
    public void triggerFocus() {
        // A width of 0 means the view has no size yet, so there is no centre to aim at and the
        // call is skipped.
        if (surfaceView != null && surfaceView.getWidth() != 0) {
            long currentTime = SystemClock.uptimeMillis();
            // With `lastFocusTime` at 5000, a call at 5600 is skipped, while one at 6000 focuses
            // and restarts the interval.
            if (currentTime - lastFocusTime >= UPDATE_INTERVAL_MS) {
                lastFocusTime = currentTime;
                final int x;
                final int y;
                if (touchPoint != null) {
                    x = touchPoint.x;
                    y = touchPoint.y;
                } else {
                    x = surfaceView.getWidth() / 2;
                    y = surfaceView.getHeight() / 2;
                }
                focusAt(x, y);
            }
        }
    }


    public void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }

    public void setTouchPoint(final Point point) {
        this.touchPoint = point;
    }

    @Override
    public void oIX0oI(float motionEventX, float motionEventY) {
        focusAt(motionEventX, motionEventY);
    }

    public abstract float calculateZoom(float delta);


    public boolean isFocusLocked() {
        return focusLocked;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLightOn() {
        return lightOn;
    }
}
