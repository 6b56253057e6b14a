/*
 * Inflates or binds the pop_picker2 layout and exposes its single required WheelView wv. With only
 * one child to check, bind uses a direct null test instead of a labelled block, then builds the
 * binding around the LinearLayout root.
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

public final class PopPicker2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView wv;

    @NonNull
    public static PopPicker2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPicker2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; the addView below handles attaching and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_picker2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPicker2Binding bind(@NonNull View rootView) {
        int id = R.id.wv;
        WheelView wv = ViewBindings.findChildViewById(rootView, id);
        if (wv == null) {
            // Fails fast with the resource name of R.id.wv, so a layout lacking that view never
            // yields a binding.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new PopPicker2Binding((LinearLayout) rootView, wv);
    }

    private PopPicker2Binding(@NonNull LinearLayout rootView, @NonNull WheelView wv) {
        this.rootView = rootView;
        this.wv = wv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
