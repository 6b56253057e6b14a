/*
 * Offers one static helper that builds an Android BoringLayout, the layout class for single-line
 * text without line breaks.
 */
package com.android.mltcode.paycertificationapi;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {
    /**
     * Forwards its arguments unchanged to the BoringLayout constructor.
     */
    public static BoringLayout create(CharSequence source, TextPaint paint, int outerWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        // The metrics argument supplies the line's measured width and font extents, so it has to
        // describe the same source and paint.
        return new BoringLayout(source, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
