/*
 * Binds the view_three_pickser2 layout, a LinearLayout root with three WheelView children, to
 * final fields that callers read directly. The inflate overloads build the tree and call bind.
 * Only bind reaches the private constructor, so a binding exists only when all three views were
 * found.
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
import com.telnevio.smartv3.view.WheelView.WheelView;

public final class ViewThreePickser2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wv1;

  @NonNull
  public final WheelView wv2;

  @NonNull
  public final WheelView wv3;

  private ViewThreePickser2Binding(@NonNull LinearLayout rootView, @NonNull WheelView wv1,
      @NonNull WheelView wv2, @NonNull WheelView wv3) {
    this.rootView = rootView;
    this.wv1 = wv1;
    this.wv2 = wv2;
    this.wv3 = wv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreePickser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreePickser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, which keeps root as the inflated layout rather than
    // the parent. parent, when given, only shapes the root's LayoutParams. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_three_pickser2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreePickser2Binding bind(@NonNull View rootView) {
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

      id = R.id.wv3;
      WheelView wv3 = ViewBindings.findChildViewById(rootView, id);
      if (wv3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewThreePickser2Binding((LinearLayout) rootView, wv1, wv2, wv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
