/*
 * Wraps the device_item_split_line_4dp layout, keeping only its root view. inflate builds it
 * detached, attaches it to parent if requested, and bind stores it for getRoot. Because no
 * children are looked up, any View type works as the root.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class DeviceItemSplitLine4dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DeviceItemSplitLine4dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemSplitLine4dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemSplitLine4dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps parent's layout params without attaching; the addView below needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_item_split_line_4dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemSplitLine4dpBinding bind(@NonNull View rootView) {
    // Passing null fails here with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceItemSplitLine4dpBinding(rootView);
  }
}
