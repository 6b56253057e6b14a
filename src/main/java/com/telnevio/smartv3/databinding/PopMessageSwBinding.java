/*
 * Wraps the pop_message_sw layout with typed access to its required tv_content and tv_title text
 * views. Callers either inflate through one of the two overloads or pass an existing root to bind;
 * both routes share bind's checks, which throw before any binding is built if a view is absent.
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

public final class PopMessageSwBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView tvContent;

    @NonNull
    public final FontTextView tvTitle;

    @NonNull
    public static PopMessageSwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMessageSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_message_sw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMessageSwBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_content;
            FontTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_title;
                FontTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    // The cast to LinearLayout throws ClassCastException if bind is given a root
                    // of another type, even after both lookups succeed.
                    return new PopMessageSwBinding((LinearLayout) rootView, tvContent, tvTitle);
                }
                break missingId;
            }
        }
        // Only reached after a failed lookup, with id naming the view that was missing, for
        // example R.id.tv_content when the first search returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopMessageSwBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvContent,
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
