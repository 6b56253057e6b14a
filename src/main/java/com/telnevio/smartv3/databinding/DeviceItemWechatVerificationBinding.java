/*
 * Keeps typed references to its layout's root LinearLayout and to the TintImageView with id iv.
 * The inflate overloads build the view tree and can attach it to a parent. Both finish in bind,
 * which is the only place a holder is created. A holder is built only after iv is found; otherwise
 * bind throws NullPointerException naming the missing id.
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

public final class DeviceItemWechatVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public static DeviceItemWechatVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemWechatVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_wechat_verification, parent, false);
    // This line needs a non-null parent. Calling with attachToParent true and a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemWechatVerificationBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull
    String missingId;
    missingId: {
      TintImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      // When iv is not found, its resource name is saved and control jumps past the return to the
      // throw.
      if (iv == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv);
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new DeviceItemWechatVerificationBinding((LinearLayout) rootView, iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DeviceItemWechatVerificationBinding(@NonNull LinearLayout rootView,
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
