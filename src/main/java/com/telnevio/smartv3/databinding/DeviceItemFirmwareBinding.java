/*
 * Exposes the device_item_firmware layout through typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up two required children, the TintImageView iv and then the
 * ImageView ivRemind, and wraps both with the LinearLayout root. Lookups run in that order and
 * stop at the first failure with a NullPointerException naming it.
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
import com.telnevio.smartv3.view.TintImageView;

public final class DeviceItemFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public static DeviceItemFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DeviceItemFirmwareBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iv,
      @NonNull ImageView ivRemind) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivRemind = ivRemind;
  }

  @NonNull
  public static DeviceItemFirmwareBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being searched; if iv is
      // found but ivRemind is not, the break leaves id as R.id.ivRemind and the message names
      // ivRemind.
      id = R.id.ivRemind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new DeviceItemFirmwareBinding((LinearLayout) rootView, iv, ivRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
