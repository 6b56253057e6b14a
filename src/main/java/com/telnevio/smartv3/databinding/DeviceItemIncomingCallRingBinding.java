/*
 * Inflates the device_item_incoming_call_ring layout and exposes its LinearLayout root and its iv
 * child as fields. Either inflate overload produces the view tree and hands it to bind. bind
 * resolves the one required child and constructs the binding, or throws naming the absent ID.
 */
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

public final class DeviceItemIncomingCallRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  private DeviceItemIncomingCallRingBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemIncomingCallRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes on the root are not converted into LayoutParams,
    // so the caller sets them when attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemIncomingCallRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind to cast. parent is passed
    // only so the root's LayoutParams are generated for it.
    View root = inflater.inflate(R.layout.device_item_incoming_call_ring, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemIncomingCallRingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new DeviceItemIncomingCallRingBinding((LinearLayout) rootView, iv);
    }
    // The success path returns inside the block, so this line runs only after a failed lookup,
    // with id holding that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
