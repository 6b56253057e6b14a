/*
 * Wraps the charge_item_split_line_2 layout, a bare View with no child IDs, so the binding holds
 * only its root. inflate builds the view without attaching and adds it to parent on request, then
 * passes it to bind, which rejects a null root.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class ChargeItemSplitLine2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public static ChargeItemSplitLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeItemSplitLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_item_split_line_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeItemSplitLine2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast narrows the type, so any View is accepted as the root.
    return new ChargeItemSplitLine2Binding((View) rootView);
  }

  private ChargeItemSplitLine2Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
