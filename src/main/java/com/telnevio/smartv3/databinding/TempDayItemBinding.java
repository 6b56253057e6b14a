/*
 * Wraps the temp_day_item layout, a RelativeLayout root with four required children showing a
 * status, time, unit and value. inflate turns the resource into views, optionally attaches the
 * root, and passes it to bind. bind searches for each child by ID in order and builds the binding
 * only when all four are present. Otherwise it throws NullPointerException naming the first ID not
 * found.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;

public final class TempDayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PFMedium tempItemStatus;

  @NonNull
  public final DINCondBold tempItemTime;

  @NonNull
  public final DINCondBold tempItemUnit;

  @NonNull
  public final DINCondBold tempItemValue;

  /**
   * Private, so each binding comes from bind with all four views already confirmed non-null.
   */
  private TempDayItemBinding(@NonNull RelativeLayout rootView, @NonNull PFMedium tempItemStatus,
      @NonNull DINCondBold tempItemTime, @NonNull DINCondBold tempItemUnit,
      @NonNull DINCondBold tempItemValue) {
    this.rootView = rootView;
    this.tempItemStatus = tempItemStatus;
    this.tempItemTime = tempItemTime;
    this.tempItemUnit = tempItemUnit;
    this.tempItemValue = tempItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is separate, so bind
    // receives the inflated root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.temp_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempDayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break leaves the first missing ID in it. For
    // example, if tempItemUnit is absent, status and time are found, tempItemValue is never
    // searched, and the message names tempItemUnit.
    missingId: {
      id = R.id.tempItemStatus;
      PFMedium tempItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tempItemStatus == null) {
        break missingId;
      }

      id = R.id.tempItemTime;
      DINCondBold tempItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tempItemTime == null) {
        break missingId;
      }

      id = R.id.tempItemUnit;
      DINCondBold tempItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tempItemUnit == null) {
        break missingId;
      }

      id = R.id.tempItemValue;
      DINCondBold tempItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tempItemValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException at this
      // cast.
      return new TempDayItemBinding((RelativeLayout) rootView, tempItemStatus, tempItemTime,
          tempItemUnit, tempItemValue);
    }
    // Runs only after a break, turning the failing numeric ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
