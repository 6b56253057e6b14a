/*
 * Holds the single PFMedium text view of the weight_measure_history_group_item layout together
 * with its LinearLayout root. The inflate overloads create the tree and pass it to bind. bind
 * requires the tv_date view before building the object through the private constructor.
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

public final class WeightMeasureHistoryGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium tvDate;

  private WeightMeasureHistoryGroupItemBinding(@NonNull LinearLayout rootView,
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
  public static WeightMeasureHistoryGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent and has no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightMeasureHistoryGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout root, so the inflater is never asked to attach. Attaching happens
    // through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.weight_measure_history_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightMeasureHistoryGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.tv_date;
      PFMedium tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new WeightMeasureHistoryGroupItemBinding((LinearLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
