/*
 * Applies a skinned button drawable and tint to one CompoundButton. loadFromAttributes reads the
 * android:button and buttonTint resource ids from the view's attributes. execute then resolves
 * each non-zero id through SkinDrawableHelper or ColorResolver and sets it on the button.
 * setButtonResId swaps the drawable id and reapplies it.
 */
package com.android.mltcode.paycertificationapi;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public class CompoundButtonSkinHelper extends HexGuard {
    public int buttonResId = 0;
    public int tintResId = 0;
    public final CompoundButton button;
    public CompoundButtonSkinHelper(CompoundButton button) {
        this.button = button;
        // ColorResolver.inEditMode is static, so the helper constructed most recently sets it for
        // every caller.
        ColorResolver.inEditMode = button.isInEditMode();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = button.getContext().obtainStyledAttributes(attrs,
                skin.support.appcompat.R.styleable.CompoundButton, defStyleAttr, 0);
        try {
            if (ta.hasValue(skin.support.appcompat.R.styleable.CompoundButton_android_button)) {
                buttonResId = ta.getResourceId(skin.support.appcompat.R.styleable.CompoundButton_android_button, 0);
            }
            if (ta.hasValue(skin.support.appcompat.R.styleable.CompoundButton_buttonTint)) {
                tintResId = ta.getResourceId(skin.support.appcompat.R.styleable.CompoundButton_buttonTint, 0);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a value throws.
            ta.recycle();
        }
        execute();
    }

    @Override
    public void execute() {
        // The filtered id is stored back. If zeroIfHexStartsWithOne returns 0, the button keeps
        // whatever drawable it already had.
        buttonResId = zeroIfHexStartsWithOne(buttonResId);
        if (buttonResId != 0) {
            button.setButtonDrawable(SkinDrawableHelper.getDrawable(button.getContext(), buttonResId));
        }
        // The tint id is filtered the same way, and a 0 result leaves the current tint untouched.
        tintResId = zeroIfHexStartsWithOne(tintResId);
        if (tintResId != 0) {
            CompoundButtonCompat.setButtonTintList(button, ColorResolver.resolveTintList(button.getContext(), tintResId));
        }
    }

    public void setButtonResId(int resId) {
        buttonResId = resId;
        execute();
    }
}
