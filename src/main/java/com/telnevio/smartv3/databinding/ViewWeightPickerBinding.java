/*
 * Binds the view_weight_picker layout, a RelativeLayout root containing two WheelView widgets and
 * a LinearLayout, to public final fields. bind is the single place that finds the children and
 * constructs the object, in the order wv1, wv2, wvs. The inflate overloads only produce a tree and
 * hand it to bind.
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

public final class ViewWeightPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView wv1;

  @NonNull
  public final WheelView wv2;

  @NonNull
  public final LinearLayout wvs;

  private ViewWeightPickerBinding(@NonNull RelativeLayout rootView, @NonNull WheelView wv1,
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
  public static ViewWeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is detached and has no container-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root for bind. The optional
    // parent only shapes its LayoutParams, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_weight_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeightPickerBinding bind(@NonNull View rootView) {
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

      return new ViewWeightPickerBinding((RelativeLayout) rootView, wv1, wv2, wvs);
    }
    // For example, if only wvs is missing, wv1 and wv2 are found, id ends as R.id.wvs, and that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
