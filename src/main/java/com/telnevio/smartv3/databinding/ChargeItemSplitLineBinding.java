/*
 * Wraps the charge_item_split_line layout, whose root is a plain View with nothing inside to look
 * up. inflate builds it detached, adds it to parent only when attachToParent is true, and passes
 * it to bind. bind checks for null and stores the same view that getRoot returns.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class ChargeItemSplitLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public static ChargeItemSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static ChargeItemSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_item_split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeItemSplitLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChargeItemSplitLineBinding((View) rootView);
  }

  private ChargeItemSplitLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
