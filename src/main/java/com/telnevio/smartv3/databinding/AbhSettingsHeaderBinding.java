/*
 * Binds the abh_settings_header layout, whose root must be a LinearLayout, to typed fields for its
 * check box, right-hand frame, enter icon and two PFMedium texts. Both inflate overloads build the
 * view tree and end in bind. bind looks up each child by ID and either returns a binding holding
 * all of them or throws with the name of the first ID it could not find. getRoot hands back the
 * root view given to bind.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class AbhSettingsHeaderBinding implements ViewBinding {
    @NonNull
    public final AppCompatCheckBox checkEnabled;
    @NonNull
    public final FrameLayout flRightView;
    @NonNull
    public final ImageView ivEnter;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PFMedium tvDescription;
    @NonNull
    public final PFMedium tvTitle;

    private AbhSettingsHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull PFMedium pFMedium, @NonNull PFMedium pFMedium2) {
        this.rootView = linearLayout;
        this.checkEnabled = appCompatCheckBox;
        this.flRightView = frameLayout;
        this.ivEnter = imageView;
        this.tvDescription = pFMedium;
        this.tvTitle = pFMedium2;
    }

    @NonNull
    public static AbhSettingsHeaderBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so a failed lookup leaves it naming the culprit.
        // For example, if check_enabled is found but fl_right_view is not, i is R.id.fl_right_view
        // when the exception is built.
        int i = R.id.check_enabled;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.check_enabled);
        if (appCompatCheckBox != null) {
            i = R.id.fl_right_view;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_right_view);
            if (frameLayout != null) {
                i = R.id.iv_enter;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_enter);
                if (imageView != null) {
                    i = R.id.tv_description;
                    PFMedium pFMedium = (PFMedium) ViewBindings.findChildViewById(view, R.id.tv_description);
                    if (pFMedium != null) {
                        i = R.id.tv_title;
                        PFMedium pFMedium2 = (PFMedium) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (pFMedium2 != null) {
                            // The view itself is cast to LinearLayout, so a root of another type
                            // fails here with ClassCastException rather than with the missing-view
                            // message.
                            return new AbhSettingsHeaderBinding((LinearLayout) view, appCompatCheckBox, frameLayout, imageView, pFMedium, pFMedium2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AbhSettingsHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbhSettingsHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed so the inflater can create layout params suited to it, but
        // attachToRoot is false; attaching is done by hand below, if at all.
        View inflate = layoutInflater.inflate(R.layout.abh_settings_header, viewGroup, false);
        if (z) {
            // With z true the caller must pass a non-null viewGroup, or this call throws
            // NullPointerException.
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
