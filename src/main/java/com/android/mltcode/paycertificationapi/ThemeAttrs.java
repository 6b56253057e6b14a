/*
 * Looks up the theme's AppCompat colorPrimary, colorPrimaryDark and colorAccent attributes: each
 * getter hands a one-element attribute array to ThemeUtils.getFirstResourceId with the given
 * context and returns whatever id that yields.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

public class ThemeAttrs {
    public static final int[] colorPrimaryAttr = {androidx.appcompat.R.attr.colorPrimary};
    public static final int[] colorPrimaryDarkAttr = {androidx.appcompat.R.attr.colorPrimaryDark};
    public static final int[] colorAccentAttr = {androidx.appcompat.R.attr.colorAccent};

    public static int getColorAccent(Context context) {
        return ThemeUtils.getFirstResourceId(context, colorAccentAttr);
    }

    public static int getColorPrimary(Context context) {
        return ThemeUtils.getFirstResourceId(context, colorPrimaryAttr);
    }

    public static int getColorPrimaryDark(Context context) {
        return ThemeUtils.getFirstResourceId(context, colorPrimaryDarkAttr);
    }
}
