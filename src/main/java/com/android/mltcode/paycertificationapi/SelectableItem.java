/*
 * Holds one swipe-menu button's width, icon and background; the int overloads resolve resource ids
 * through ContextCompat with the context given at construction.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a row's swipe menu (SwipeMenuListView, built into an ItemSelector): its width in
 * pixels, its icon and its background.
 */
public class SelectableItem {
    private final Context context;
    /**
     * Stays 0 until setWidth is called.
     */
    private int width;
    private Drawable icon;
    private Drawable background;

    public SelectableItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Replaces any icon set before; ContextCompat.getDrawable throws Resources.NotFoundException
     * for an unknown id.
     */
    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    /**
     * Alias of setIcon(int), as setBackgroundRes is of setBackground(int), for callers that use
     * the Res names.
     */
    public void setIconRes(int resId) {
        setIcon(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public void setBackgroundRes(int resId) {
        setBackground(resId);
    }
}
