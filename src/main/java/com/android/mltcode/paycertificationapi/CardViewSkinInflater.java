/*
 * Creates a skin-aware SkinCompatCardView when inflation asks for the AndroidX CardView class and
 * returns null for any other name.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import skin.support.widget.SkinCompatCardView;

public class CardViewSkinInflater implements SkinInflaterFactory {

    @Override
    public View createView(@NonNull Context context, String s, @NonNull AttributeSet attributeSet) {
        // Matching is on the exact fully qualified name, so a short tag or a subclass name falls
        // through to null.
        switch (s) {
            case "androidx.cardview.widget.CardView":
                return new SkinCompatCardView(context, attributeSet);
            default:
                return null;
        }
    }
}
