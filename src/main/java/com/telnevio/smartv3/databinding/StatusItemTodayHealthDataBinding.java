/*
 * Wraps the status_item_today_health_data layout, a LinearLayout root holding a RecyclerView.
 * inflate creates the tree from the resource and hands the root to bind. bind requires the
 * RecyclerView by ID and exposes the root a second time as the title layout field.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class StatusItemTodayHealthDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView statusItemTodayHealthData;

  @NonNull
  public final LinearLayout todayHealthTitleLayout;

  /**
   * After bind, todayHealthTitleLayout and rootView hold the same view object, so changes made
   * through either field affect both.
   */
  private StatusItemTodayHealthDataBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView statusItemTodayHealthData,
      @NonNull LinearLayout todayHealthTitleLayout) {
    this.rootView = rootView;
    this.statusItemTodayHealthData = statusItemTodayHealthData;
    this.todayHealthTitleLayout = todayHealthTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemTodayHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemTodayHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done separately so the
    // inflated root, not the parent, reaches bind. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.status_item_today_health_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemTodayHealthDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup, so a failure here always reports status_item_today_health_data as
      // the missing ID.
      id = R.id.status_item_today_health_data;
      RecyclerView statusItemTodayHealthData = ViewBindings.findChildViewById(rootView, id);
      if (statusItemTodayHealthData == null) {
        break missingId;
      }

      // The title layout is the root itself rather than a child found by ID. It needs no null
      // check, but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout todayHealthTitleLayout = (LinearLayout) rootView;

      return new StatusItemTodayHealthDataBinding((LinearLayout) rootView,
          statusItemTodayHealthData, todayHealthTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
