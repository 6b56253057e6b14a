/*
 * Fallback DrawableFactory whose every lookup returns an empty result: null drawables and color
 * lists, empty strings, and type -1, whatever the arguments.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class DefaultDrawableFactory implements ResourceManager.DrawableFactory {

    @Override
    public Drawable getDrawable(Context context, String name, int type) {
        // Callers must handle null here, because no drawable is ever resolved.
        return null;
    }

    @Override
    public String getStringValue(Context context, String name, int value) {
        return "";
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getName(Context context, String value) {
        return "";
    }

    @Override
    public ColorStateList getColorStateList(Context context, String name, int type) {
        return null;
    }

    @Override
    public ColorStateList getTintList(Context context, String name, int type) {
        return null;
    }
}
