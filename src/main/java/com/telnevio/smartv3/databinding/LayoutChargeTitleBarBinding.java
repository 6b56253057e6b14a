/*
 * Gives typed access to the layout_charge_title_bar layout, which exposes a single LinearLayout:
 * the root, published both as titleBar and through getRoot(). Inflation hands the tree to bind,
 * which needs no id lookups.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class LayoutChargeTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  private LayoutChargeTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. When attachToParent is true the view is
    // added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_charge_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one cast object, so changes made through titleBar affect the root.
    LinearLayout titleBar = (LinearLayout) rootView;

    return new LayoutChargeTitleBarBinding((LinearLayout) rootView, titleBar);
  }
}
