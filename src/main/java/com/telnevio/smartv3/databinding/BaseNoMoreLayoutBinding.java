/*
 * Wraps the base_no_more_layout, a FrameLayout root with no child views exposed, behind the
 * ViewBinding interface. Both inflate overloads go through bind. The overload without a parent
 * passes null and false, so the result is detached and has no parent for its layout params.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class BaseNoMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BaseNoMoreLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_no_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNoMoreLayoutBinding bind(@NonNull View rootView) {
    // The explicit check keeps the NonNull contract for callers that pass null anyway, and the
    // cast below needs a FrameLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseNoMoreLayoutBinding((FrameLayout) rootView);
  }
}
