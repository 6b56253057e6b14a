/*
 * Implements a loader strategy that supplies no drawables or color lists itself. It only builds
 * resource names and registers the context's resources with a shared repository.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ResourceResolver implements ResourceManager.LoaderStrategy {
    @Override
    public Drawable getDrawable(Context context, String str, int i) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String str, int i) {
        return null;
    }

    @Override
    public ColorStateList getTintColorStateList(Context context, String str, int i) {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String resolveResourceName(Context context, String str, int i) {
        // Appends the given string to the resource id's entry name, so entry "icon" with "night"
        // gives "icon_night".
        return context.getResources().getResourceEntryName(i) + "_" + str;
    }

    @Override
    public String preloadResource(Context context, String str) {
        ResourceRepository.getInstance().setupResources(context.getResources(), context.getPackageName(), str, this);
        // Returns the input string unchanged after registration.
        return str;
    }
}
