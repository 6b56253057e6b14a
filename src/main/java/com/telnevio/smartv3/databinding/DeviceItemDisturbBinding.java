package com.telnevio.smartv3.databinding;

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

/**
 * Holds the views of device_item_disturb. disturbLl and the root are the same LinearLayout, and iv
 * is a TintImageView child.
 */
public final class DeviceItemDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout disturbLl;

  @NonNull
  public final TintImageView iv;

  private DeviceItemDisturbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout disturbLl,
      @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.disturbLl = disturbLl;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView below attaches. So parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_item_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDisturbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // disturbLl is the root itself, not a child lookup. A root of another type fails this cast
      // before iv is even searched.
      LinearLayout disturbLl = (LinearLayout) rootView;
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new DeviceItemDisturbBinding((LinearLayout) rootView, disturbLl, iv);
    }
    // Reached only through the break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
