/*
 * Wraps a layout whose root is a RelativeLayout and exposes no children, so the binding offers
 * only getRoot. inflate loads the layout and hands the root to bind, which checks it for null and
 * casts it.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class StatusItemEditCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StatusItemEditCardBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_item_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemEditCardBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this explicit check is the only null guard.
    // The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws a ClassCastException here.
    return new StatusItemEditCardBinding((RelativeLayout) rootView);
  }
}
