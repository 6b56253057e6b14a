package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the views of device_item_ear_phone. The root must be a RelativeLayout, and viewPaired is
 * that same root. The nine other fields are required children, each of the declared type.
 */
public final class DeviceItemEarPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deviceItemEarPhoneTypeLayout;

  @NonNull
  public final ImageView earPhoneLImg;

  @NonNull
  public final ImageView earPhoneRImg;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final DINCondBold tvL;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public final DINCondBold tvR;

  @NonNull
  public final PFMedium tvVersion;

  @NonNull
  public final RelativeLayout viewPaired;

  private DeviceItemEarPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deviceItemEarPhoneTypeLayout, @NonNull ImageView earPhoneLImg,
      @NonNull ImageView earPhoneRImg, @NonNull ImageView ivConnection,
      @NonNull ImageView ivDevice, @NonNull DINCondBold tvL, @NonNull PFMedium tvName,
      @NonNull DINCondBold tvR, @NonNull PFMedium tvVersion, @NonNull RelativeLayout viewPaired) {
    this.rootView = rootView;
    this.deviceItemEarPhoneTypeLayout = deviceItemEarPhoneTypeLayout;
    this.earPhoneLImg = earPhoneLImg;
    this.earPhoneRImg = earPhoneRImg;
    this.ivConnection = ivConnection;
    this.ivDevice = ivDevice;
    this.tvL = tvL;
    this.tvName = tvName;
    this.tvR = tvR;
    this.tvVersion = tvVersion;
    this.viewPaired = viewPaired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemEarPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemEarPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and attaching is done by addView below. Passing
    // attachToParent true with a null parent therefore throws.
    View root = inflater.inflate(R.layout.device_item_ear_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemEarPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. The first missing id stops the rest, so only that one view
    // is reported even if several are absent. Keep id assigned before each lookup, or the message
    // will name the wrong view.
    missingId: {
      id = R.id.device_item_ear_phone_type_layout;
      LinearLayout deviceItemEarPhoneTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemEarPhoneTypeLayout == null) {
        break missingId;
      }

      id = R.id.ear_phone_l_img;
      ImageView earPhoneLImg = ViewBindings.findChildViewById(rootView, id);
      if (earPhoneLImg == null) {
        break missingId;
      }

      id = R.id.ear_phone_r_img;
      ImageView earPhoneRImg = ViewBindings.findChildViewById(rootView, id);
      if (earPhoneRImg == null) {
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

      id = R.id.tv_l;
      DINCondBold tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_r;
      DINCondBold tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tv_version;
      PFMedium tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // viewPaired is the root itself rather than a child. This cast and the one below fail with
      // ClassCastException only after all nine lookups succeed.
      RelativeLayout viewPaired = (RelativeLayout) rootView;

      return new DeviceItemEarPhoneBinding((RelativeLayout) rootView, deviceItemEarPhoneTypeLayout,
          earPhoneLImg, earPhoneRImg, ivConnection, ivDevice, tvL, tvName, tvR, tvVersion,
          viewPaired);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
