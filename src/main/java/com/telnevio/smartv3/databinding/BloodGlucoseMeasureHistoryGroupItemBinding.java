/*
 * Binds the blood_glucose_measure_history_group_item layout, a LinearLayout root with one PFMedium
 * view whose ID is tv_date. inflate produces a detached tree and attaches it only on request. bind
 * then requires tv_date to exist under the root; otherwise it throws with the resource name
 * instead of returning a binding.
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

public final class BloodGlucoseMeasureHistoryGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this ID that is not a PFMedium makes bind fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final PFMedium tvDate;

  private BloodGlucoseMeasureHistoryGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull PFMedium tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodGlucoseMeasureHistoryGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodGlucoseMeasureHistoryGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_glucose_measure_history_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodGlucoseMeasureHistoryGroupItemBinding bind(@NonNull View rootView) {
    PFMedium tvDate;
    int id;
    missingId: {
      id = R.id.tv_date;
      tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new BloodGlucoseMeasureHistoryGroupItemBinding((LinearLayout) rootView, tvDate);
    }
    // Reached only through break missingId, so id is always R.id.tv_date here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
