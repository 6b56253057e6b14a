/*
 * Pairs a bitmap with a timestamp and a reference count guarded by a private lock.
 */
package com.baidu.navisdk.module.ar.tracker;

import android.graphics.Bitmap;

public class FrameBuffer {
    private Object lock = new Object();
    Bitmap bitmap = null;
    int refCount = 0;
    long timestamp;

    public int acquire() {
        synchronized (lock) {
            refCount++;
            return refCount;
        }
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Never goes below zero: a call at zero leaves the count at zero and returns 0.
     */
    public int release() {
        synchronized (lock) {
            if (refCount != 0) {
                refCount--;
            }
            return refCount;
        }
    }
}
