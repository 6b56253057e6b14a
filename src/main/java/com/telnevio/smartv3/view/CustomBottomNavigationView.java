/*
 * Bottom navigation view that adds nothing to the skin-support widget it extends; its two shorter
 * constructors pass null attributes and a zero default style attribute down to the three-argument
 * one.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.design.widget.SkinMaterialBottomNavigationView;

public final class CustomBottomNavigationView extends SkinMaterialBottomNavigationView {

    public CustomBottomNavigationView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    public CustomBottomNavigationView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public CustomBottomNavigationView(Context context) {
        this(context, null, 0);
    }

}
