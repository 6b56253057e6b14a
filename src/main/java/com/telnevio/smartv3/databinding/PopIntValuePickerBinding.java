/*
 * Gives typed access to the pop_int_value_picker layout: its LinearLayout root and one
 * IntValuePicker child with id int_value_picker. The single-argument inflate forwards a null
 * parent and no attaching, so the root gets no parent layout parameters; the three-argument form
 * lets the caller supply a parent.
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
import com.telnevio.smartv3.view.picker.IntValuePicker;

public final class PopIntValuePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IntValuePicker intValuePicker;

  private PopIntValuePickerBinding(@NonNull LinearLayout rootView,
      @NonNull IntValuePicker intValuePicker) {
    this.rootView = rootView;
    this.intValuePicker = intValuePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIntValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIntValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_int_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIntValuePickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name is reported.
    int id;
    missingId: {
      id = R.id.int_value_picker;
      // The lookup searches beneath the root rather than matching the root itself, and yields null
      // when nothing carries the id, which sends control to the throw below.
      IntValuePicker intValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (intValuePicker == null) {
        break missingId;
      }

      return new PopIntValuePickerBinding((LinearLayout) rootView, intValuePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
