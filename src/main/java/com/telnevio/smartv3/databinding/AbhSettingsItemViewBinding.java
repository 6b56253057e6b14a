/*
 * Binds the abh_settings_item_view layout to typed fields under a LinearLayout root: two plain
 * View lines, an EditText, an enter icon and two PFMedium texts. bind looks up the six children in
 * a fixed order, bottom_line first and tv_value last, and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first absent child. Both inflate
 * overloads end in bind.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class AbhSettingsItemViewBinding implements ViewBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final EditText edtValue;
    @NonNull
    public final ImageView ivEnter;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View topLine;
    @NonNull
    public final PFMedium tvLabel;
    @NonNull
    public final PFMedium tvValue;

    private AbhSettingsItemViewBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull View view2, @NonNull PFMedium pFMedium, @NonNull PFMedium pFMedium2) {
        this.rootView = linearLayout;
        this.bottomLine = view;
        this.edtValue = editText;
        this.ivEnter = imageView;
        this.topLine = view2;
        this.tvLabel = pFMedium;
        this.tvValue = pFMedium2;
    }

    @NonNull
    public static AbhSettingsItemViewBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so at the throw it names the lookup that returned
        // null. A layout lacking only top_line gets past bottom_line, edt_value and iv_enter and
        // fails with R.id.top_line.
        int i = R.id.bottom_line;
        // bottom_line and top_line are kept as plain View with no cast, so any view type carrying
        // those IDs is accepted.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.bottom_line);
        if (findChildViewById != null) {
            i = R.id.edt_value;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edt_value);
            if (editText != null) {
                i = R.id.iv_enter;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_enter);
                if (imageView != null) {
                    i = R.id.top_line;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.top_line);
                    if (findChildViewById2 != null) {
                        i = R.id.tv_label;
                        PFMedium pFMedium = (PFMedium) ViewBindings.findChildViewById(view, R.id.tv_label);
                        if (pFMedium != null) {
                            i = R.id.tv_value;
                            PFMedium pFMedium2 = (PFMedium) ViewBindings.findChildViewById(view, R.id.tv_value);
                            if (pFMedium2 != null) {
                                return new AbhSettingsItemViewBinding((LinearLayout) view, findChildViewById, editText, imageView, findChildViewById2, pFMedium, pFMedium2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AbhSettingsItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbhSettingsItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached even when z is true; it is added to viewGroup below, and
        // bind runs on the inflated root in both cases.
        View inflate = layoutInflater.inflate(R.layout.abh_settings_item_view, viewGroup, false);
        if (z) {
            // A null viewGroup together with z true throws NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
