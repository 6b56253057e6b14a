// Stand-in for MPAndroidChart (not served by a registry): number text and dp conversion for charts.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.text.NumberFormat;
import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** number with digitCount decimals, grouped in thousands when separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
        f.setGroupingUsed(separateThousands);
        f.setMinimumFractionDigits(digitCount);
        f.setMaximumFractionDigits(digitCount);
        return f.format(number);
    }
}
