/*
 * Binds the item_weight_report_level layout: an ImageView and a DINCondBold text view found under
 * a LinearLayout root, with llLevelPanel pointing at the root itself. Both inflate overloads end
 * in bind, the single place where the views are looked up and checked.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.DINCondBold;

public final class ItemWeightReportLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Not a child lookup: bind assigns the root here, so llLevelPanel and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llLevelPanel;

  @NonNull
  public final DINCondBold tv;

  private ItemWeightReportLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llLevelPanel, @NonNull DINCondBold tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.llLevelPanel = llLevelPanel;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightReportLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightReportLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weight_report_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightReportLevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated layout's root is not a
      // LinearLayout. The cast runs after iv is found, so a missing iv is reported first.
      LinearLayout llLevelPanel = (LinearLayout) rootView;

      id = R.id.tv;
      DINCondBold tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemWeightReportLevelBinding((LinearLayout) rootView, iv, llLevelPanel, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
