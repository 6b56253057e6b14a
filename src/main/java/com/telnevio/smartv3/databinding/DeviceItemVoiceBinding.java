/*
 * Holds the device_item_voice layout's root LinearLayout and its TintImageView with id iv.
 * Inflation goes through one of two overloads: the short one uses a null parent with no
 * attachment, and the long one can attach the view to a supplied parent. Both then call bind. bind
 * either returns a complete holder or throws NullPointerException when iv is missing.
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

public final class DeviceItemVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  @NonNull
  public static DeviceItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root returned here as the layout's own root, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.device_item_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("UnusedResources")
  @NonNull
  public static DeviceItemVoiceBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull
    String missingId;
    missingId: {
      TintImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      // A null result means the layout has no iv under the root. Construction is abandoned and the
      // error path is taken.
      if (iv == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv);
        break missingId;
      }
      return new DeviceItemVoiceBinding((LinearLayout) rootView, iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so holders come only from bind, after iv has already been checked.
   */
  private DeviceItemVoiceBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
