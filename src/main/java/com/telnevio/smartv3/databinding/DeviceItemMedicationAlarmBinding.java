/*
 * Inflates the device_item_medication_alarm layout and keeps typed references to its LinearLayout
 * root and its iv child. Both inflate overloads create the views and hand them to bind. bind finds
 * the required child and constructs the binding, or throws a NullPointerException naming the
 * absent ID.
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

public final class DeviceItemMedicationAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView iv;

  private DeviceItemMedicationAlarmBinding(@NonNull LinearLayout rootView,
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
  public static DeviceItemMedicationAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes yield no LayoutParams until a caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemMedicationAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind, rather than
    // parent. parent is still given so the root gets LayoutParams for it.
    View root = inflater.inflate(R.layout.device_item_medication_alarm, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemMedicationAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DeviceItemMedicationAlarmBinding((LinearLayout) rootView, iv);
    }
    // The break leaves id set to the ID whose lookup returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
