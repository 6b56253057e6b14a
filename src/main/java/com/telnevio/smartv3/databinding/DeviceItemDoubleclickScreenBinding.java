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
 * Holds the views of device_item_doubleclick_screen. disturbLl is the same object as the root
 * LinearLayout, and iv is a TintImageView child.
 */
public final class DeviceItemDoubleclickScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout disturbLl;

  @NonNull
  public final TintImageView iv;

  private DeviceItemDoubleclickScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout disturbLl, @NonNull TintImageView iv) {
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
  public static DeviceItemDoubleclickScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDoubleclickScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but with parent's layout params. addView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_item_doubleclick_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDoubleclickScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly, so a root of another type throws ClassCastException rather than
      // the missing-view exception.
      LinearLayout disturbLl = (LinearLayout) rootView;
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new DeviceItemDoubleclickScreenBinding((LinearLayout) rootView, disturbLl, iv);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
