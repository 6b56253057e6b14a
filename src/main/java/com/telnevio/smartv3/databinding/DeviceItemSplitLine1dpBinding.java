/*
 * Wraps the device_item_split_line_1dp layout, keeping only its root view. inflate creates it
 * detached, adds it to parent when asked, and bind stores it for getRoot. No child views are
 * looked up, so a root of any View type is accepted.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class DeviceItemSplitLine1dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DeviceItemSplitLine1dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemSplitLine1dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemSplitLine1dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_item_split_line_1dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemSplitLine1dpBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceItemSplitLine1dpBinding(rootView);
  }
}
