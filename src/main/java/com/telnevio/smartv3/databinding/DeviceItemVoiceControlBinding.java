/*
 * Binds the device_item_voice_control layout, exposing its root LinearLayout and the TintImageView
 * with id iv. Whether a caller starts from inflate or from an existing view, control ends in bind.
 * bind finds iv below the root and either constructs the holder or throws. The root returned by
 * getRoot is the same view that inflate added to the parent, if attachment was requested.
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

public final class DeviceItemVoiceControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public static DeviceItemVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater never attaches the view itself. The
    // explicit addView below is the only attachment step.
    View root = inflater.inflate(R.layout.device_item_voice_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemVoiceControlBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull
    String missingId;
    missingId: {
      // The search covers the root's descendants. If iv is missing, the caller gets an exception
      // rather than a holder.
      TintImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv);
        break missingId;
      }
      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DeviceItemVoiceControlBinding((LinearLayout) rootView, iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DeviceItemVoiceControlBinding(@NonNull LinearLayout rootView,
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
