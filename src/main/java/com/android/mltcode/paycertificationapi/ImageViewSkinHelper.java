/*
 * Applies skin-aware image source and tint resources to one ImageView. loadFromAttributes reads
 * the src, srcCompat and tint ids from the layout attributes, then execute resolves them through
 * SkinDrawableHelper and ColorResolver; execute can be rerun to reapply the stored ids.
 */
package com.android.mltcode.paycertificationapi;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import skin.support.R;

public class ImageViewSkinHelper extends HexGuard {
    public static final String TAG = "au4";
    public int drawableResId = 0;
    public int srcCompatResId = 0;
    public int tintResId = 0;
    public final ImageView view;

    public ImageViewSkinHelper(ImageView view) {
        this.view = view;
        // inEditMode is a static field, so every helper constructed overwrites it with its own
        // view's edit-mode flag.
        ColorResolver.inEditMode = view.isInEditMode();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = null;
        try {
            typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatImageView, defStyleAttr, 0);
            
            drawableResId = typedArray.getResourceId(R.styleable.SkinCompatImageView_android_src, 0);
            srcCompatResId = typedArray.getResourceId(R.styleable.SkinCompatImageView_srcCompat, 0);
            tintResId = typedArray.getResourceId(R.styleable.SkinCompatImageView_tint, 0);

            // Fallback to "android:tint"
            if (tintResId == 0) {
                tintResId = typedArray.getResourceId(R.styleable.SkinCompatImageView_android_tint, 0);
            }
        } finally {
            if (typedArray != null) {
                // Recycled in finally so the TypedArray is returned even if a lookup throws.
                typedArray.recycle();
            }
        }
        execute();
    }

    @Override
    public void execute() {
        srcCompatResId = zeroIfHexStartsWithOne(srcCompatResId);
        // srcCompat takes precedence: the android:src id is examined only when srcCompatResId is 0
        // after the zeroIfHexStartsWithOne check.
        if (srcCompatResId != 0) {
            Drawable drawable = SkinDrawableHelper.getDrawable(view.getContext(), srcCompatResId);
            // A null drawable leaves the view's current image unchanged.
            if (drawable != null) {
                view.setImageDrawable(drawable);
            }
        } else {
            drawableResId = zeroIfHexStartsWithOne(drawableResId);
            if (drawableResId != 0) {
                Drawable drawable = SkinDrawableHelper.getDrawable(view.getContext(), drawableResId);
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                }
            }
        }

        tintResId = zeroIfHexStartsWithOne(tintResId);
        if (tintResId != 0) {
            ColorStateList tintList = ColorResolver.getTintList(view.getContext(), tintResId);
            ImageViewCompat.setImageTintList(view, tintList);
        }
    }

    public void setImageResourceId(int resId) {
        this.drawableResId = resId;
        // Clearing srcCompatResId stops execute from preferring an earlier srcCompat id over the
        // new resource.
        this.srcCompatResId = 0;
        this.execute();
    }
}
