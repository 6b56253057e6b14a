/*
 * Creates a typed holder for the device_item_video_use_help layout: its root LinearLayout and the
 * TintImageView with id iv. inflate builds the view tree and can attach it to a parent, then
 * delegates to bind. bind is the only path to the private constructor. Once built, the holder's
 * references are final and never change.
 */
package com.telnevio.smartv3.databinding;

import android.annotation.SuppressLint;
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

public final class DeviceItemVideoUseHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public static DeviceItemVideoUseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemVideoUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params, since attach is false. Attachment
    // is done separately below, so the returned view is the layout root in both cases.
    View root = inflater.inflate(R.layout.device_item_video_use_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemVideoUseHelpBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull
    String missingId;
    missingId: {
      TintImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        // This branch runs only when no descendant carries R.id.iv. It records the readable
        // resource name for the error, then breaks out to the throw after the block.
        missingId = rootView.getResources().getResourceName(R.id.iv);
        break missingId;
      }
      return new DeviceItemVideoUseHelpBinding((LinearLayout) rootView, iv);
    }
    // For example, a layout without iv fails here with "Missing required view with ID: " followed
    // by its "package:id/iv" name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DeviceItemVideoUseHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
