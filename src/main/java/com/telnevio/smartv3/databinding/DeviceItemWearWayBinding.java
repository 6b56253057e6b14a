/*
 * Binds the device_item_wear_way layout to a holder with its root LinearLayout and the
 * TintImageView with id iv. The short inflate passes a null parent and no attachment to the long
 * one. The long one inflates and optionally attaches the view, then hands it to bind. bind checks
 * iv and constructs the holder, or throws NullPointerException when iv is absent.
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

public final class DeviceItemWearWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public static DeviceItemWearWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemWearWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose, so the returned view is always the layout root, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.device_item_wear_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemWearWayBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull
    String missingId;
    missingId: {
      // The lookup is limited to views below the root. A null result takes the error path instead
      // of producing a holder.
      TintImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv);
        break missingId;
      }
      return new DeviceItemWearWayBinding((LinearLayout) rootView, iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so every instance passes through bind's check for iv first.
   */
  private DeviceItemWearWayBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
