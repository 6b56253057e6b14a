/*
 * Binds the layout_charge_viewpager_earphone layout: a FrameLayout root containing another
 * FrameLayout, itemEarphoneBind. The inflate overloads create the tree and pass it to bind, which
 * finds that one child by id and fails with a named error if it is missing.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class LayoutChargeViewpagerEarphoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child container found by id, separate from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout itemEarphoneBind;

  private LayoutChargeViewpagerEarphoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemEarphoneBind) {
    this.rootView = rootView;
    this.itemEarphoneBind = itemEarphoneBind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeViewpagerEarphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeViewpagerEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_charge_viewpager_earphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeViewpagerEarphoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_earphone_bind;
      FrameLayout itemEarphoneBind = ViewBindings.findChildViewById(rootView, id);
      if (itemEarphoneBind == null) {
        break missingId;
      }

      return new LayoutChargeViewpagerEarphoneBinding((FrameLayout) rootView, itemEarphoneBind);
    }
    // Only the item_earphone_bind lookup can break here, so that is the id named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
