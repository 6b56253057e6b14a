/*
 * Reports the default locale's language code, and the screen size as a "widthxheight" string. The
 * resolution is computed once and kept in a static field, and later calls reuse it.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfoUtils {

    public static String cachedValue;

    public static String cachedResolution;

    public static String getScreenResolution(Context context) {
        // An empty cache, including one left empty by a failed lookup, leads to a new lookup on
        // the next call.
        if (!TextUtils.isEmpty(cachedResolution)) {
            return cachedResolution;
        }
        // A null context returns an empty string without touching the cache.
        if (context == null) {
            return "";
        }
        cachedResolution = "";
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // For example, a 1080 by 2340 display gives "1080x2340".
            cachedResolution = windowManager.getDefaultDisplay().getWidth()
                    + "x" + windowManager.getDefaultDisplay().getHeight();
        }
        return cachedResolution;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
