/*
 * Wraps the device_item_watch_password layout, keeping its root LinearLayout and the TintImageView
 * with id iv. Callers inflate via one of two overloads or call bind on a view they already have.
 * Either way, bind looks up iv and refuses to build a holder without it. getRoot returns the root
 * that was passed to bind.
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

public final class DeviceItemWatchPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public static DeviceItemWatchPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemWatchPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so that the attach decision is
    // made below. Either way, the returned root is the layout root.
    View root = inflater.inflate(R.layout.device_item_watch_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemWatchPasswordBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull
    String missingId;
    missingId: {
      TintImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      // Reaching this branch means no descendant has R.id.iv. The resource name is read for the
      // message before breaking out.
      if (iv == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv);
        break missingId;
      }
      return new DeviceItemWatchPasswordBinding((LinearLayout) rootView, iv);
    }
    // String.concat appends the resolved name, giving a message of the form "Missing required view
    // with ID: package:id/iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DeviceItemWatchPasswordBinding(@NonNull LinearLayout rootView,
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
