/*
 * Inflates the device_item_info layout and keeps typed references to its RelativeLayout root and
 * eight descendant views, from btnMultiDevice through viewUnpaired. Both inflate overloads create
 * the view tree and pass it to bind. bind looks up every child in a fixed order and either builds
 * the binding with all of them or throws on the first one absent. The binding only holds the views
 * and sets no content or visibility.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;

public final class DeviceItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnMultiDevice;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public final DINCondBold tvPower;

  @NonNull
  public final RelativeLayout viewPaired;

  @NonNull
  public final LinearLayout viewUnpaired;

  private DeviceItemInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnMultiDevice, @NonNull ImageView ivConnection,
      @NonNull ImageView ivDevice, @NonNull ImageView ivPower, @NonNull PFMedium tvName,
      @NonNull DINCondBold tvPower, @NonNull RelativeLayout viewPaired,
      @NonNull LinearLayout viewUnpaired) {
    this.rootView = rootView;
    this.btnMultiDevice = btnMultiDevice;
    this.ivConnection = ivConnection;
    this.ivDevice = ivDevice;
    this.ivPower = ivPower;
    this.tvName = tvName;
    this.tvPower = tvPower;
    this.viewPaired = viewPaired;
    this.viewUnpaired = viewUnpaired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams until
    // a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own RelativeLayout root, which bind
    // casts. Passing parent still lets that root's LayoutParams be generated for the container.
    View root = inflater.inflate(R.layout.device_item_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Lookups run in field order. Suppose btn_multi_device and iv_connection are present but
    // iv_device is absent: id is R.id.iv_device when the break fires, and the message names that
    // ID. Reordering the steps changes which ID is reported when several are missing.
    missingId: {
      id = R.id.btn_multi_device;
      // The target type is inferred from the variable, so a view with this ID but of another class
      // throws ClassCastException instead of yielding null.
      FrameLayout btnMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiDevice == null) {
        break missingId;
      }

      id = R.id.iv_connection;
      ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_power;
      DINCondBold tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.view_paired;
      RelativeLayout viewPaired = ViewBindings.findChildViewById(rootView, id);
      if (viewPaired == null) {
        break missingId;
      }

      id = R.id.view_unpaired;
      LinearLayout viewUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (viewUnpaired == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DeviceItemInfoBinding((RelativeLayout) rootView, btnMultiDevice, ivConnection,
          ivDevice, ivPower, tvName, tvPower, viewPaired, viewUnpaired);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
