/*
 * Skin provider of type 2 that supplies no resources itself: its drawable, color and tint lookups
 * all return null. It registers itself with the ColorResolver singleton for the app's package
 * under an entry name.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class SkinResourceProvider implements ThemeController.Provider {
    @Override
    public Drawable getDrawable(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getTintList(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getEntryName(Context context, String entryName, int resId) {
        // Prefixes the resource's entry name with the skin name; e.g. entryName dark and a
        // resource named bg give dark_bg.
        return entryName + "_" + context.getResources().getResourceEntryName(resId);
    }

    @Override
    public String register(Context context, String entryName) {
        ColorResolver.getInstance().registerResource(context.getResources(), context.getPackageName(), entryName, this);
        return entryName;
    }
}
