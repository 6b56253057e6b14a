/*
 * Inflates the device_item_mac_qrcode layout and keeps typed references to its LinearLayout root
 * and iv child. Both inflate overloads create the views and call bind. bind looks up the required
 * child and returns a new binding, or throws when the child cannot be found.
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

public final class DeviceItemMacQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  private DeviceItemMacQrcodeBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemMacQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are not applied as LayoutParams until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemMacQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind instead of parent.
    // parent is passed only to generate matching LayoutParams.
    View root = inflater.inflate(R.layout.device_item_mac_qrcode, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemMacQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new DeviceItemMacQrcodeBinding((LinearLayout) rootView, iv);
    }
    // id still holds the ID whose lookup returned null, since only the break reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
