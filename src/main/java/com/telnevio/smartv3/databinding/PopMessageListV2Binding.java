/*
 * Inflates or binds the pop_message_list_v2 layout and keeps typed references to its
 * abh_pop_cancel text view and its RecyclerView list. inflate always delegates to bind, and bind
 * alone calls the private constructor, so a returned binding never holds a null field.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopMessageListV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView abhPopCancel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public static PopMessageListV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMessageListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_message_list_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMessageListV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, abh_pop_cancel first; id is updated before each so a
            // failure reports the id just searched.
            id = R.id.abh_pop_cancel;
            TextView abhPopCancel = ViewBindings.findChildViewById(rootView, R.id.abh_pop_cancel);
            if (abhPopCancel != null) {
                id = R.id.list;
                RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
                if (list != null) {
                    return new PopMessageListV2Binding((LinearLayout) rootView, abhPopCancel, list);
                }
                // Jumps past the rest of the labelled block to the shared throw below; a missing
                // abh_pop_cancel instead falls off the end of the block with id still
                // R.id.abh_pop_cancel.
                break missingId;
            }
        }
        // getResourceName gives the readable package:type/entry form of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopMessageListV2Binding(@NonNull LinearLayout rootView, @NonNull TextView abhPopCancel,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.abhPopCancel = abhPopCancel;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
