/*
 * Builds the pop_message layout, or wraps an already inflated one, and exposes its two required
 * text views as final fields. Both inflate overloads end in bind, the only caller of the private
 * constructor, so any instance has every view present and a LinearLayout root.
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

public final class PopMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView tvContent;

    @NonNull
    public final FontTextView tvTitle;

    @NonNull
    public static PopMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed with attach false so the inflater can derive layout params from it;
        // attaching is done below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMessageBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception names the first absent view: with
        // tv_content found but tv_title absent, id is R.id.tv_title when the throw runs.
        int id;
        missingId: {
            id = R.id.tv_content;
            FontTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_title;
                FontTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    return new PopMessageBinding((LinearLayout) rootView, tvContent, tvTitle);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopMessageBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvContent,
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
