/*
 * Provides typed references to the two TimePicker views in the view_time_range_picker layout,
 * whose root is a LinearLayout. bind resolves both pickers by ID and only then builds the binding.
 * The inflate overloads are thin wrappers that produce a view tree and pass it to bind.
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
import com.telnevio.smartv3.view.picker.TimePicker;

public final class ViewTimeRangePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker pickerEnd;

  @NonNull
  public final TimePicker pickerStart;

  private ViewTimeRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker pickerEnd, @NonNull TimePicker pickerStart) {
    this.rootView = rootView;
    this.pickerEnd = pickerEnd;
    this.pickerStart = pickerStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always receives the inflated root; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_time_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeRangePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      // picker_end is looked up before picker_start, so when both are missing the exception names
      // only picker_end.
      id = R.id.picker_end;
      TimePicker pickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (pickerEnd == null) {
        break missingId;
      }

      id = R.id.picker_start;
      TimePicker pickerStart = ViewBindings.findChildViewById(rootView, id);
      if (pickerStart == null) {
        break missingId;
      }

      return new ViewTimeRangePickerBinding((LinearLayout) rootView, pickerEnd, pickerStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
