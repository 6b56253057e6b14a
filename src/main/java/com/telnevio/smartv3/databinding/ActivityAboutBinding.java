/*
 * Binds the activity_about layout to typed fields for five LinearLayout rows and the PFMedium
 * version text. bind checks the children one at a time in a fixed order and throws with the first
 * ID that is absent. When all are found, the root view is stored twice: once in the private
 * rootView_, which getRoot returns, and once in the public rootView field. Both inflate overloads
 * build the tree and finish through bind.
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
import com.telnevio.smartv3.view.text.PFMedium;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout abhPartyPersonalList;
    @NonNull
    public final LinearLayout abhThirdPartyPersonalList;
    @NonNull
    public final LinearLayout llIcp;
    @NonNull
    public final LinearLayout llOpenSource;
    @NonNull
    public final LinearLayout llUploadLog;
    /**
     * Holds the same object as rootView_, since bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final PFMedium tvVersion;

    private ActivityAboutBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull PFMedium pFMedium) {
        this.rootView_ = linearLayout;
        this.abhPartyPersonalList = linearLayout2;
        this.abhThirdPartyPersonalList = linearLayout3;
        this.llIcp = linearLayout4;
        this.llOpenSource = linearLayout5;
        this.llUploadLog = linearLayout6;
        this.rootView = linearLayout7;
        this.tvVersion = pFMedium;
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        // The lookups run from abh_party_personal_list through ll_upload_log and then tvVersion,
        // with i following them. If only tvVersion is missing, the message names R.id.tvVersion.
        int i = R.id.abh_party_personal_list;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.abh_party_personal_list);
        if (linearLayout2 != null) {
            i = R.id.abh_third_party_personal_list;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.abh_third_party_personal_list);
            if (linearLayout3 != null) {
                i = R.id.ll_icp;
                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_icp);
                if (linearLayout4 != null) {
                    i = R.id.ll_open_source;
                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_open_source);
                    if (linearLayout5 != null) {
                        i = R.id.ll_upload_log;
                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_upload_log);
                        if (linearLayout6 != null) {
                            // The cast to LinearLayout happens only after the five rows are found
                            // and before tvVersion is looked up. A root of another type throws
                            // ClassCastException at this point, not the missing-view exception.
                            LinearLayout linearLayout = (LinearLayout) view;
                            i = R.id.tvVersion;
                            PFMedium pFMedium = (PFMedium) ViewBindings.findChildViewById(view, R.id.tvVersion);
                            if (pFMedium != null) {
                                return new ActivityAboutBinding(linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout, pFMedium);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The tree is inflated unattached and added to viewGroup only when z is true, in which
        // case viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_about, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView_;
    }
}
