/*
 * Gives typed access to the views of the view_height_picker layout: a RelativeLayout root holding
 * two WheelView widgets and a LinearLayout. Both inflate overloads end in bind, which finds each
 * child by ID and is the only caller of the private constructor, so every instance it returns has
 * all three children present.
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

public final class ViewHeightPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView wv1;

  @NonNull
  public final WheelView wv2;

  @NonNull
  public final LinearLayout wvs;

  private ViewHeightPickerBinding(@NonNull RelativeLayout rootView, @NonNull WheelView wv1,
      @NonNull WheelView wv2, @NonNull LinearLayout wvs) {
    this.rootView = rootView;
    this.wv1 = wv1;
    this.wv2 = wv2;
    this.wvs = wvs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build LayoutParams from,
    // and the tree stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs; parent only
    // supplies LayoutParams here. Asking to attach with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_height_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeightPickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.wv1;
      WheelView wv1 = ViewBindings.findChildViewById(rootView, id);
      if (wv1 == null) {
        break missingId;
      }

      id = R.id.wv2;
      WheelView wv2 = ViewBindings.findChildViewById(rootView, id);
      if (wv2 == null) {
        break missingId;
      }

      id = R.id.wvs;
      LinearLayout wvs = ViewBindings.findChildViewById(rootView, id);
      if (wvs == null) {
        break missingId;
      }

      return new ViewHeightPickerBinding((RelativeLayout) rootView, wv1, wv2, wvs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
