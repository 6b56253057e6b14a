/*
 * Gives typed access to the pop_power_hint layout: a LinearLayout root holding required tv_content
 * and tv_title text views. inflate builds the view tree and passes it to bind, which looks up both
 * children and throws before construction if either is absent, so callers can use the fields
 * without null checks.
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
import com.telnevio.smartv3.view.text.FontTextView;

public final class PopPowerHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView tvContent;

    @NonNull
    public final FontTextView tvTitle;

    @NonNull
    public static PopPowerHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPowerHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_power_hint, parent, false);
        // Needs a non-null parent; the inflater was told not to attach, so this is the only place
        // the root joins parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPowerHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tv_content is searched first; if it is null control falls out of the labelled block
            // with id unchanged and the throw reports R.id.tv_content.
            id = R.id.tv_content;
            FontTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_title;
                FontTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    return new PopPowerHintBinding((LinearLayout) rootView, tvContent, tvTitle);
                }
                // Here tv_content was found but tv_title was not, so id is already R.id.tv_title
                // when the block is left.
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopPowerHintBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvContent,
            @NonNull FontTextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
