/*
 * Binds the blood pressure card: a LinearLayout root holding a BarChart, a TintImageView, four
 * DINCondBold texts, a PFMedium label and an inner LinearLayout. The inflate overloads load the
 * layout and delegate to bind. bind resolves the eight children in declaration order and stops at
 * the first one that is absent. Callers receive the chart and text views as final public fields
 * and fill them themselves, since the binding keeps no state beyond those references.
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

import com.github.mikephil.charting.charts.BarChart;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;

public final class StatusItemBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a chart view from the MPAndroidChart library; the binding only holds the reference and
   * does no chart setup.
   */
  @NonNull
  public final BarChart bpChart;

  @NonNull
  public final TintImageView bpIv;

  @NonNull
  public final DINCondBold bpLastTime;

  @NonNull
  public final DINCondBold dbp;

  @NonNull
  public final DINCondBold noData;

  @NonNull
  public final DINCondBold sbp;

  @NonNull
  public final PFMedium tvBloodPressure;

  @NonNull
  public final LinearLayout valuePanel;

  /**
   * Arguments arrive in the same order bind finds them. The constructor stores them without checks
   * and relies on bind to pass only non-null views.
   */
  private StatusItemBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart bpChart, @NonNull TintImageView bpIv, @NonNull DINCondBold bpLastTime,
      @NonNull DINCondBold dbp, @NonNull DINCondBold noData, @NonNull DINCondBold sbp,
      @NonNull PFMedium tvBloodPressure, @NonNull LinearLayout valuePanel) {
    this.rootView = rootView;
    this.bpChart = bpChart;
    this.bpIv = bpIv;
    this.bpLastTime = bpLastTime;
    this.dbp = dbp;
    this.noData = noData;
    this.sbp = sbp;
    this.tvBloodPressure = tvBloodPressure;
    this.valuePanel = valuePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loading with the parent but attachToRoot false lets the root take layout parameters from
    // that parent, while attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.status_item_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBloodPressureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With eight lookups, the error message identifies exactly which child a layout lacks. For
    // example, a layout without sbp yields a message ending in id/sbp.
    missingId: {
      id = R.id.bpChart;
      BarChart bpChart = ViewBindings.findChildViewById(rootView, id);
      if (bpChart == null) {
        break missingId;
      }

      id = R.id.bpIv;
      TintImageView bpIv = ViewBindings.findChildViewById(rootView, id);
      if (bpIv == null) {
        break missingId;
      }

      id = R.id.bpLastTime;
      DINCondBold bpLastTime = ViewBindings.findChildViewById(rootView, id);
      if (bpLastTime == null) {
        break missingId;
      }

      id = R.id.dbp;
      DINCondBold dbp = ViewBindings.findChildViewById(rootView, id);
      if (dbp == null) {
        break missingId;
      }

      id = R.id.noData;
      DINCondBold noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.sbp;
      DINCondBold sbp = ViewBindings.findChildViewById(rootView, id);
      if (sbp == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      PFMedium tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      // The blood glucose binding also looks up value_panel. The id is shared, but each search is
      // limited to its own root.
      id = R.id.value_panel;
      LinearLayout valuePanel = ViewBindings.findChildViewById(rootView, id);
      if (valuePanel == null) {
        break missingId;
      }

      return new StatusItemBloodPressureBinding((LinearLayout) rootView, bpChart, bpIv, bpLastTime,
          dbp, noData, sbp, tvBloodPressure, valuePanel);
    }
    // The message is built from the resource entry name rather than the raw integer id, so the log
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
