/*
 * Interface that decodes an ImageRequest into a Bitmap, or returns null.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapProvider {
    @Nullable
    Bitmap decodeBitmap(ImageRequest image);
}
