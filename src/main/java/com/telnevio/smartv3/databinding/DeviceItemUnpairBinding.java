/*
 * Wraps the device_item_unpair layout, whose only bound view is its root LinearLayout. No child is
 * looked up, so bind cannot fail because an id is missing. Both inflate overloads end in bind, and
 * getRoot returns the stored root.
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

import com.telnevio.smartv3.R;

public final class DeviceItemUnpairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static DeviceItemUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_unpair, parent, false);
    // When attachment is requested, the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemUnpairBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException whose message is "rootView",
    // rather than being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DeviceItemUnpairBinding((LinearLayout) rootView);
  }

  private DeviceItemUnpairBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
