/*
 * Binds the device_item_group_header layout, whose root LinearLayout is exposed twice, as
 * getRoot() and as itemHeader, plus the required PFMedium tv_title as tvTitle. inflate creates the
 * tree and bind looks up only tv_title, since the header is the root itself; if tv_title is
 * absent, a NullPointerException naming it is thrown.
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
import com.telnevio.smartv3.view.text.PFMedium;

public final class DeviceItemGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, reached under a second name.
   */
  @NonNull
  public final LinearLayout itemHeader;

  @NonNull
  public final PFMedium tvTitle;

  @NonNull
  public static DeviceItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DeviceItemGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemHeader, @NonNull PFMedium tvTitle) {
    this.rootView = rootView;
    this.itemHeader = itemHeader;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DeviceItemGroupHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // No lookup is needed here: the header is the root view, so this cast cannot leave it null,
      // and id is first set for tv_title below.
      LinearLayout itemHeader = (LinearLayout) rootView;

      id = R.id.tv_title;
      PFMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DeviceItemGroupHeaderBinding((LinearLayout) rootView, itemHeader, tvTitle);
    }
    // id can only be R.id.tv_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
