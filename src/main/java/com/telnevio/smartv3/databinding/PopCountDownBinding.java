/*
 * Gives typed access to the views of the pop_count_down layout under a FrameLayout root: an inner
 * FrameLayout fl_num and two TextViews, tv_detail and tv_num. Both inflate overloads end in bind,
 * which finds all three children before building the object, so no field of a returned binding
 * refers to a missing view.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNum;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNum;

  private PopCountDownBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNum,
      @NonNull TextView tvDetail, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flNum = flNum;
    this.tvDetail = tvDetail;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, and with attachToParent true it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCountDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as fl_num, tv_detail, then tv_num. If fl_num is found but tv_detail is missing,
    // the break fires with id set to tv_detail, and tv_num is never searched.
    missingId: {
      id = R.id.fl_num;
      FrameLayout flNum = ViewBindings.findChildViewById(rootView, id);
      if (flNum == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new PopCountDownBinding((FrameLayout) rootView, flNum, tvDetail, tvNum);
    }
    // Reached only after a null lookup; it converts the last recorded id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
