/*
 * Supplies a count and successive items through next, plus a progress report; Bitmap here is only
 * a type parameter.
 */
package com.android.mltcode.paycertificationapi;

public interface FrameSource<Bitmap> {
    void progress(float p);

    public int size();

    public Bitmap next();
}
