/*
 * Inflates or wraps the pop_height_picker layout and exposes its LinearLayout root and the
 * HeightPicker inside it. Callers either inflate through one of the two factory methods or hand an
 * existing view to bind; every route goes through bind, whose lookup decides whether a binding is
 * returned or an exception is thrown.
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
import com.telnevio.smartv3.view.picker.HeightPicker;

/**
 * Holds no state beyond the two view references, which are set once in the private constructor and
 * never change.
 */
public final class PopHeightPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeightPicker heightPicker;

  private PopHeightPickerBinding(@NonNull LinearLayout rootView,
      @NonNull HeightPicker heightPicker) {
    this.rootView = rootView;
    this.heightPicker = heightPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_height_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHeightPickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name is reported.
    int id;
    missingId: {
      id = R.id.height_picker;
      HeightPicker heightPicker = ViewBindings.findChildViewById(rootView, id);
      if (heightPicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // the picker was found.
      return new PopHeightPickerBinding((LinearLayout) rootView, heightPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
