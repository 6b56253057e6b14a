/*
 * Binds the pop_picker layout to a typed holder for its one required WheelView, wv, and its
 * LinearLayout root. Both inflate overloads delegate to bind, which is the sole path to the
 * private constructor.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

public final class PopPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView wv;

    @NonNull
    public static PopPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params during inflation; attaching happens separately.
        View root = inflater.inflate(R.layout.pop_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPickerBinding bind(@NonNull View rootView) {
        // One id is checked, so a plain null test replaces the labelled block used when several
        // views are required.
        int id = R.id.wv;
        WheelView wv = ViewBindings.findChildViewById(rootView, id);
        if (wv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after the wv check
        // has passed.
        return new PopPickerBinding((LinearLayout) rootView, wv);
    }

    private PopPickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView wv) {
        this.rootView = rootView;
        this.wv = wv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
