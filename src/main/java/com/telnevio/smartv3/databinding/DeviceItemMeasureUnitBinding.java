/*
 * Inflates the device_item_measure_unit layout and holds its LinearLayout root together with its
 * iv child. Each inflate overload builds the view tree and passes the root to bind. bind resolves
 * the single required child and either wraps both views in a binding or throws naming the missing
 * ID.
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
import com.telnevio.smartv3.view.TintImageView;

public final class DeviceItemMeasureUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  private DeviceItemMeasureUnitBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemMeasureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes from the XML are not turned into
    // LayoutParams until the root joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemMeasureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses attachToRoot false so it returns this layout's root, not parent. parent still
    // lets the root's LayoutParams be generated for that container.
    View root = inflater.inflate(R.layout.device_item_measure_unit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemMeasureUnitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new DeviceItemMeasureUnitBinding((LinearLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a failed lookup, with id holding the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
