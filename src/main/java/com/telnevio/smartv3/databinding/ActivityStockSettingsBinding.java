/*
 * Binds the stock settings layout, a LinearLayout root holding one AbhSettingsItem, to typed
 * fields. inflate builds the views and passes the root to bind, which resolves the item by id or
 * throws a NullPointerException carrying its resource name.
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
import com.telnevio.smartv3.view.AbhSettingsItem;

public final class ActivityStockSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AbhSettingsItem itemColortype;

  /**
   * This is the same LinearLayout object as rootView, so this field and getRoot() give one view.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityStockSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AbhSettingsItem itemColortype, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.itemColortype = itemColortype;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Only item_colortype is looked up here, so it is the only id the exception can name.
    missingId: {
      id = R.id.item_colortype;
      AbhSettingsItem itemColortype = ViewBindings.findChildViewById(rootView, id);
      if (itemColortype == null) {
        break missingId;
      }

      // This cast and the one below act on the same object. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityStockSettingsBinding((LinearLayout) rootView, itemColortype, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
