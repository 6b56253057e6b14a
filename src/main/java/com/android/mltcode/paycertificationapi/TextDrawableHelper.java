/*
 * Applies compound drawables to a TextView from stored resource ids, where start and end
 * drawables, when they load, take the place of left and right. loadFromAttributes collects start
 * and end ids before the parent reads the rest, setCompoundDrawableResIdsAndRefresh stores new
 * ids, and refresh turns the current ids into drawables on the view.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * TextDrawableHelper
 * Start/end drawables, when set, replace the left/right drawables.
 */
@RequiresApi(17)
@TargetApi(17)
public class TextDrawableHelper extends TextViewSkinHelper {
    /**
     * Zero means unset; these are kept apart from the parent's left and right ids so they can
     * override them in refresh.
     */
    public int startResId = 0, endResId = 0;

    public TextDrawableHelper(TextView view) {
        super(view);
    }

    @Override
    public void refresh() {
        // Each of the parent's four ids first goes through HexGuard.zeroIfHexStartsWithOne, so any
        // id it maps to 0 counts as unset below.
        topDrawableResId = HexGuard.zeroIfHexStartsWithOne(topDrawableResId);
        leftDrawableResId = HexGuard.zeroIfHexStartsWithOne(leftDrawableResId);
        bottomDrawableResId = HexGuard.zeroIfHexStartsWithOne(bottomDrawableResId);
        rightDrawableResId = HexGuard.zeroIfHexStartsWithOne(rightDrawableResId);

        // With every id unset the method returns early and leaves the drawables the view already
        // shows in place rather than clearing them.
        if (leftDrawableResId == 0 && topDrawableResId == 0 && rightDrawableResId == 0 && bottomDrawableResId == 0 && startResId == 0 && endResId == 0) {
            return;
        }
        Drawable leftDrawable = null;
        if (leftDrawableResId != 0) {
            leftDrawable = DrawableCompatLoader.getDrawable(view.getContext(), leftDrawableResId);
        }
        Drawable topDrawable = null;
        if (topDrawableResId != 0) {
            topDrawable = DrawableCompatLoader.getDrawable(view.getContext(), topDrawableResId);
        }
        Drawable rightDrawable = null;
        if (rightDrawableResId != 0) {
            rightDrawable = DrawableCompatLoader.getDrawable(view.getContext(), rightDrawableResId);
        }
        Drawable bottomDrawable = null;
        if (bottomDrawableResId != 0) {
            bottomDrawable = DrawableCompatLoader.getDrawable(view.getContext(), bottomDrawableResId);
        }

        Drawable startDrawable = null;
        if (startResId != 0) {
            startDrawable = DrawableCompatLoader.getDrawable(view.getContext(), startResId);
        }
        // The override happens only when loading succeeded; e.g. leftDrawableResId A with
        // startResId B puts B's drawable on the left, but if B loads as null, A's stays.
        if (startDrawable != null) {
            leftDrawable = startDrawable;
        }
        Drawable endDrawable = null;
        if (endResId != 0) {
            endDrawable = DrawableCompatLoader.getDrawable(view.getContext(), endResId);
        }
        if (endDrawable != null) {
            rightDrawable = endDrawable;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    @Override
    public void setCompoundDrawableResIdsAndRefresh(@DrawableRes int leftResId, @DrawableRes int topResId, @DrawableRes int rightResId, @DrawableRes int bottomResId) {
        // Left and right go into startResId and endResId instead of the parent's left and right
        // fields, so they win over left and right ids loaded from attributes.
        startResId = leftResId;
        topDrawableResId = topResId;
        endResId = rightResId;
        bottomDrawableResId = bottomResId;
        refresh();
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        TypedArray left = context.obtainStyledAttributes(attrs, skin.support.R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        // The hasValue guards mean an absent attribute leaves the current start or end id
        // unchanged.
        if (left.hasValue(skin.support.R.styleable.SkinCompatTextHelper_android_drawableStart)) {
            startResId = left.getResourceId(skin.support.R.styleable.SkinCompatTextHelper_android_drawableStart, 0);
            startResId = HexGuard.zeroIfHexStartsWithOne(startResId);
        }
        if (left.hasValue(skin.support.R.styleable.SkinCompatTextHelper_android_drawableEnd)) {
            endResId = left.getResourceId(skin.support.R.styleable.SkinCompatTextHelper_android_drawableEnd, 0);
            endResId = HexGuard.zeroIfHexStartsWithOne(endResId);
        }
        // Recycled once start and end are read; the TypedArray must not be used after this.
        left.recycle();
        super.loadFromAttributes(attrs, defStyleAttr);
    }
}
