/*
 * Read-only view of an image: its file and bytes, pixel size, overall size and scale, and
 * per-point angle, depth, height and width lookups.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;

public interface ImageMetrics {
    double getAngleAt(ImagePoint point);

    double getDepthAt(ImagePoint point);

    File getFile();

    double getHeight();

    double getHeightAt(ImagePoint point);

    byte[] getImageBytes();

    int getImageHeight();

    int getImageWidth();

    double getScale();

    double getScaleFactor();

    double getWidth();

    double getWidthAt(ImagePoint point);
}
