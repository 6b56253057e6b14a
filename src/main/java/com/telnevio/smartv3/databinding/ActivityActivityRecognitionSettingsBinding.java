/*
 * Binds the activity_activity_recognition_settings layout, a LinearLayout root holding one
 * AbhSettingsHeader, to typed fields. bind needs only the item_activity_recognition child. When it
 * is present, the binding stores the root both in the private rootView, which getRoot returns, and
 * in the public root field. When it is absent, bind throws with that ID's resource name.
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
import com.telnevio.smartv3.view.AbhSettingsHeader;

public final class ActivityActivityRecognitionSettingsBinding implements ViewBinding {
    @NonNull
    public final AbhSettingsHeader itemActivityRecognition;
    @NonNull
    public final LinearLayout root;
    @NonNull
    private final LinearLayout rootView;

    private ActivityActivityRecognitionSettingsBinding(@NonNull LinearLayout linearLayout, @NonNull AbhSettingsHeader abhSettingsHeader, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.itemActivityRecognition = abhSettingsHeader;
        this.root = linearLayout2;
    }

    @NonNull
    public static ActivityActivityRecognitionSettingsBinding bind(@NonNull View view) {
        // With a single lookup, no tracking variable is kept and the exception below uses
        // R.id.item_activity_recognition directly. The root is cast to LinearLayout for both
        // constructor arguments.
        AbhSettingsHeader abhSettingsHeader = (AbhSettingsHeader) ViewBindings.findChildViewById(view, R.id.item_activity_recognition);
        if (abhSettingsHeader != null) {
            return new ActivityActivityRecognitionSettingsBinding((LinearLayout) view, abhSettingsHeader, (LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_activity_recognition)));
    }

    @NonNull
    public static ActivityActivityRecognitionSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityActivityRecognitionSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The root is built unattached and added to viewGroup only when z is true, so z true with
        // a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_activity_recognition_settings, viewGroup, false);
        if (z) {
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
