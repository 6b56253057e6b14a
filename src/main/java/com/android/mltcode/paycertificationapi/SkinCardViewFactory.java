/*
 * View inflater that creates a skin-aware card view for the AndroidX CardView class name and
 * returns null for every other name.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import skin.support.widget.SkinCompatCardView;

public class SkinCardViewFactory implements SkinViewInflater {

    @Override
    public View createView(@NonNull Context context, String str, @NonNull AttributeSet attributeSet) {
        Object obj;
        // A switch on a String throws NullPointerException when the name is null, and any
        // unmatched name falls to the default branch.
        switch (str) {
            case "androidx.cardview.widget.CardView":
                obj = new SkinCompatCardView(context, attributeSet);
                break;
            default:
                obj = null;
                break;
        }
        return (View) obj;
    }
}
