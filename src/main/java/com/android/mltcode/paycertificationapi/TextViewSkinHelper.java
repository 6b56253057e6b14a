/*
 * Keeps the resource ids for a TextView's four compound drawables, its text color and its hint
 * color, and applies them through skin-aware lookups. loadFromAttributes gathers the ids from XML
 * attributes and text appearance styles, then calls execute, which applies drawables, text color
 * and hint color in that order. Each apply step first stores back the id passed through
 * HexGuard.zeroIfHexStartsWithOne and skips ids that are then zero. The setters replace the
 * drawable ids and reapply at once.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import skin.support.R;

public class TextViewSkinHelper extends HexGuard {

    public static final String LOG_TAG = "gu4";
    /**
     * Every id field uses 0 to mean unset, and a slot whose id is 0 has nothing applied to it.
     */
    public int bottomDrawableResId = 0;
    public int hintColorResId = 0;
    public int leftDrawableResId = 0;
    public int rightDrawableResId = 0;
    public int textColorResId = 0;
    public int topDrawableResId = 0;
    public final TextView view;

    public TextViewSkinHelper(TextView view) {
        this.view = view;
        // The flag is static on ColorResolver, so the helper constructed most recently sets it for
        // every lookup.
        ColorResolver.inEditMode = view.isInEditMode();
    }

    /**
     * Builds a TextDrawableHelper, a subclass, rather than this base type.
     */
    public static TextViewSkinHelper create(TextView view) {
        return new TextDrawableHelper(view);
    }

    /**
     * Applies all four compound drawables together with intrinsic bounds. A slot whose id is 0 is
     * passed as null, which clears any drawable already in it, but the view is left untouched when
     * all four ids are 0. For example, left set to a drawable id and the others at 0 sets that
     * drawable on the left and clears the other three sides. Unlike the color methods, errors from
     * drawable lookup are not caught here.
     */
    public void applyCompoundDrawables() {
        Drawable start = null;
        Drawable top = null;
        Drawable end = null;
        Drawable bottom = null;
        // The guarded id is written back to the field, so an id zeroed here stays zero on later
        // refreshes, and the check at the end sees the guarded values.
        this.leftDrawableResId = HexGuard.zeroIfHexStartsWithOne(this.leftDrawableResId);
        if (this.leftDrawableResId != 0) {
            start = SkinDrawableHelper.getDrawable(this.view.getContext(), this.leftDrawableResId);
        }
        this.topDrawableResId = HexGuard.zeroIfHexStartsWithOne(this.topDrawableResId);
        if (this.topDrawableResId != 0) {
            top = SkinDrawableHelper.getDrawable(this.view.getContext(), this.topDrawableResId);
        }
        this.rightDrawableResId = HexGuard.zeroIfHexStartsWithOne(this.rightDrawableResId);
        if (this.rightDrawableResId != 0) {
            end = SkinDrawableHelper.getDrawable(this.view.getContext(), this.rightDrawableResId);
        }
        this.bottomDrawableResId = HexGuard.zeroIfHexStartsWithOne(this.bottomDrawableResId);
        if (this.bottomDrawableResId != 0) {
            bottom = SkinDrawableHelper.getDrawable(this.view.getContext(), this.bottomDrawableResId);
        }
        if (this.leftDrawableResId != 0 || this.topDrawableResId != 0 || this.rightDrawableResId != 0 || this.bottomDrawableResId != 0) {
            this.view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    /**
     * Resolves the hint color as a color state list. Any exception is swallowed, which leaves the
     * view's previous hint color in place.
     */
    public final void applyHintColor() {
        this.hintColorResId = HexGuard.zeroIfHexStartsWithOne(this.hintColorResId);
        if (this.hintColorResId != 0) {
            try {
                this.view.setHintTextColor(ColorResolver.getColorStateList(this.view.getContext(), this.hintColorResId));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only attributes present in the given style overwrite the stored ids, and absent ones keep
     * their earlier values. The array is recycled before the colors are applied, and drawables are
     * not reapplied.
     */
    public void applyTextAppearance(Context context, int resourceId) {
        TypedArray ta = context.obtainStyledAttributes(resourceId, R.styleable.SkinTextAppearance);
        if (ta.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            this.textColorResId = ta.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
        }
        if (ta.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            this.hintColorResId = ta.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
        }
        ta.recycle();
        applyTextColor();
        applyHintColor();
    }

    /**
     * Same pattern as the hint color: the id is guarded and stored back, and a failed lookup keeps
     * the current text color.
     */
    public final void applyTextColor() {
        this.textColorResId = HexGuard.zeroIfHexStartsWithOne(this.textColorResId);
        if (this.textColorResId != 0) {
            try {
                this.view.setTextColor(ColorResolver.getColorStateList(this.view.getContext(), this.textColorResId));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Drawables go through the overridable refresh first, then text color, then hint color.
     */
    @Override
    public void execute() {
        refresh();
        applyTextColor();
        applyHintColor();
    }

    /**
     * Text and hint color ids are read three times in increasing precedence: first from the
     * referenced text appearance, then from attrs with defStyleAttr, which runs last and wins. For
     * example, if the appearance sets color A and the tag sets B, B is kept. Drawable ids are read
     * only from attrs.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        // Read before a is recycled; 0 means the view names no text appearance.
        int ap = a.getResourceId(R.styleable.SkinCompatTextHelper_android_textAppearance, 0);
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableLeft)) {
            this.leftDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableLeft, 0);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableTop)) {
            this.topDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableTop, 0);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableRight)) {
            this.rightDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableRight, 0);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableBottom)) {
            this.bottomDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableBottom, 0);
        }
        // Each TypedArray is recycled as soon as it has been read and must not be used afterwards.
        a.recycle();
        if (ap != 0) {
            TypedArray a2 = this.view.getContext().obtainStyledAttributes(ap, R.styleable.SkinTextAppearance);
            if (a2.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
                this.textColorResId = a2.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
            }
            if (a2.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
                this.hintColorResId = a2.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
            }
            a2.recycle();
        }
        TypedArray a3 = this.view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTextAppearance, defStyleAttr, 0);
        if (a3.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            this.textColorResId = a3.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
        }
        if (a3.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            this.hintColorResId = a3.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
        }
        a3.recycle();
        // Applies everything collected above, so the view reflects the skin once attributes are
        // loaded.
        execute();
    }

    /**
     * Subclass hook; this base version only reapplies the compound drawables.
     */
    public void refresh() {
        applyCompoundDrawables();
    }

    /**
     * May return 0 for an id that was set, because applyTextColor stores back the guarded value.
     */
    public int getTextColorResId() {
        return this.textColorResId;
    }

    /**
     * Calls applyCompoundDrawables directly, so anything a subclass adds in refresh is skipped.
     */
    public void setCompoundDrawableResIds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        this.leftDrawableResId = left;
        this.topDrawableResId = top;
        this.rightDrawableResId = right;
        this.bottomDrawableResId = bottom;
        applyCompoundDrawables();
    }

    /**
     * Goes through refresh, so a subclass override of refresh also runs.
     */
    public void setCompoundDrawableResIdsAndRefresh(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        this.leftDrawableResId = left;
        this.topDrawableResId = top;
        this.rightDrawableResId = right;
        this.bottomDrawableResId = bottom;
        refresh();
    }
}
