/*
 * Provides typed access to the pop_password layout: a PFMedium view action2, an EditText edt and a
 * GridLayout number_panel. The inflate overloads create the root and hand it to bind, which
 * verifies all three children before the private constructor stores them, so no field is ever
 * null.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class PopPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PFMedium action2;

    @NonNull
    public final EditText edt;

    @NonNull
    public final GridLayout numberPanel;

    @NonNull
    public static PopPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The three lookups run in order action2, edt, number_panel; id is set just before
            // each one so the failure message names exactly the view that was absent.
            id = R.id.action2;
            PFMedium action2 = ViewBindings.findChildViewById(rootView, R.id.action2);
            if (action2 != null) {
                id = R.id.edt;
                EditText edt = ViewBindings.findChildViewById(rootView, R.id.edt);
                if (edt != null) {
                    id = R.id.number_panel;
                    GridLayout numberPanel = ViewBindings.findChildViewById(rootView, R.id.number_panel);
                    if (numberPanel != null) {
                        return new PopPasswordBinding((LinearLayout) rootView, action2, edt, numberPanel);
                    }
                    break missingId;
                }
                // Reached when edt is missing, with id equal to R.id.edt; a missing action2 needs
                // no break because control simply leaves the block.
                break missingId;
            }
        }
        // The label missingId and this local share a name, which Java allows because labels and
        // variables live in separate namespaces; a root that is not a LinearLayout would instead
        // fail at the cast above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PopPasswordBinding(@NonNull LinearLayout rootView, @NonNull PFMedium action2,
            @NonNull EditText edt, @NonNull GridLayout numberPanel) {
        this.rootView = rootView;
        this.action2 = action2;
        this.edt = edt;
        this.numberPanel = numberPanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
