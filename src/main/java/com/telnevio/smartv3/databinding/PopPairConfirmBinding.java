/*
 * Binds the pop_pair_confirm layout, holding its ImageView iv and three PFMedium views:
 * pop_pair_confirm_tv_tip, pop_pair_confirm_tv_title and tv. bind checks the four ids in a fixed
 * nested order and builds the binding only when all are found; the inflate overloads just produce
 * a root for bind. Fields are final and set once in the private constructor.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class PopPairConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final PFMedium popPairConfirmTvTip;

    @NonNull
    public final PFMedium popPairConfirmTvTitle;

    @NonNull
    public final PFMedium tv;

    @NonNull
    public static PopPairConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPairConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent while the view stays detached; the explicit addView below
        // does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.pop_pair_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPairConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each nested level sets id before its lookup and either goes deeper or breaks out, so the
        // first null stops the search: if iv and the tip view exist but the title view is missing,
        // id is R.id.pop_pair_confirm_tv_title at the throw and tv is never looked up.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
            if (iv != null) {
                id = R.id.pop_pair_confirm_tv_tip;
                PFMedium popPairConfirmTvTip = ViewBindings.findChildViewById(rootView, R.id.pop_pair_confirm_tv_tip);
                if (popPairConfirmTvTip != null) {
                    id = R.id.pop_pair_confirm_tv_title;
                    PFMedium popPairConfirmTvTitle = ViewBindings.findChildViewById(rootView, R.id.pop_pair_confirm_tv_title);
                    if (popPairConfirmTvTitle != null) {
                        id = R.id.tv;
                        PFMedium tv = ViewBindings.findChildViewById(rootView, R.id.tv);
                        if (tv != null) {
                            return new PopPairConfirmBinding((LinearLayout) rootView, iv, popPairConfirmTvTip, popPairConfirmTvTitle, tv);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Turns the numeric id into its resource name, package:type/entry, so the error text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopPairConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull PFMedium popPairConfirmTvTip, @NonNull PFMedium popPairConfirmTvTitle,
            @NonNull PFMedium tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.popPairConfirmTvTip = popPairConfirmTvTip;
        this.popPairConfirmTvTitle = popPairConfirmTvTitle;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
