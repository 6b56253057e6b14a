/*
 * Binds the layout_charge_viewpager_main layout, a FrameLayout root holding a FrameLayout
 * container and an ImageViewRound. Each inflate path ends in bind, which looks up item_charge_bind
 * and then iv_screensaver and throws on the first one missing, so a returned binding always has
 * both views.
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
import com.telnevio.smartv3.view.ImageViewRound;

public final class LayoutChargeViewpagerMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemChargeBind;

  @NonNull
  public final ImageViewRound ivScreensaver;

  private LayoutChargeViewpagerMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemChargeBind, @NonNull ImageViewRound ivScreensaver) {
    this.rootView = rootView;
    this.itemChargeBind = itemChargeBind;
    this.ivScreensaver = ivScreensaver;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeViewpagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeViewpagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout params from parent. The addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_charge_viewpager_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeViewpagerMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_charge_bind;
      FrameLayout itemChargeBind = ViewBindings.findChildViewById(rootView, id);
      if (itemChargeBind == null) {
        break missingId;
      }

      // Lookup order matters only for the error: if both children are missing, item_charge_bind is
      // the one reported, and this line is never reached.
      id = R.id.iv_screensaver;
      ImageViewRound ivScreensaver = ViewBindings.findChildViewById(rootView, id);
      if (ivScreensaver == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a FrameLayout
      // throws ClassCastException.
      return new LayoutChargeViewpagerMainBinding((FrameLayout) rootView, itemChargeBind,
          ivScreensaver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
