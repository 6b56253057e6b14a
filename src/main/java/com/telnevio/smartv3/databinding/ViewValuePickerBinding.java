/*
 * Holds the views of the view_value_picker layout: a RelativeLayout root, one WheelView and one
 * LinearLayout. bind locates both children by ID and is the only route to the private constructor.
 * Both inflate overloads finish by calling bind on the freshly inflated tree.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

public final class ViewValuePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView wv1;

  @NonNull
  public final LinearLayout wvs;

  private ViewValuePickerBinding(@NonNull RelativeLayout rootView, @NonNull WheelView wv1,
      @NonNull LinearLayout wvs) {
    this.rootView = rootView;
    this.wv1 = wv1;
    this.wvs = wvs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout root here because attaching is deferred to addView.
    // Calling with attachToParent true and a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValuePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.wv1;
      WheelView wv1 = ViewBindings.findChildViewById(rootView, id);
      if (wv1 == null) {
        break missingId;
      }

      id = R.id.wvs;
      LinearLayout wvs = ViewBindings.findChildViewById(rootView, id);
      if (wvs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ViewValuePickerBinding((RelativeLayout) rootView, wv1, wvs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
