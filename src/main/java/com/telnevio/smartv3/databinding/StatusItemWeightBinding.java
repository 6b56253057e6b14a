/*
 * Wraps the status_item_weight layout, a LinearLayout root with seven required children: the BMI
 * text, a no-data label, a LineChart, the icon, last time, last value and unit. inflate turns the
 * layout resource into views, optionally attaches the root to a parent, and passes the root to
 * bind. bind finds each child by ID in a fixed order and builds the binding only when all seven
 * are present. Otherwise it throws with the name of the first missing ID.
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

import com.github.mikephil.charting.charts.LineChart;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFRegular;

public final class StatusItemWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFRegular bmi;

  @NonNull
  public final DINCondBold noData;

  @NonNull
  public final LineChart weightChart;

  @NonNull
  public final TintImageView weightIv;

  @NonNull
  public final DINCondBold weightLastTime;

  @NonNull
  public final DINCondBold weightLastValue;

  @NonNull
  public final PFRegular weightUnit;

  /**
   * Private, so each instance is built by bind after all seven views have been found and checked
   * for null.
   */
  private StatusItemWeightBinding(@NonNull LinearLayout rootView, @NonNull PFRegular bmi,
      @NonNull DINCondBold noData, @NonNull LineChart weightChart, @NonNull TintImageView weightIv,
      @NonNull DINCondBold weightLastTime, @NonNull DINCondBold weightLastValue,
      @NonNull PFRegular weightUnit) {
    this.rootView = rootView;
    this.bmi = bmi;
    this.noData = noData;
    this.weightChart = weightChart;
    this.weightIv = weightIv;
    this.weightLastTime = weightLastTime;
    this.weightLastValue = weightLastValue;
    this.weightUnit = weightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the root view itself while still
    // letting the parent shape its layout params. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.status_item_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemWeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from bmi to weightUnit. Each assigns id first, so a break leaves id naming the
    // first view not found. For example, if weightChart and weightUnit are both absent, bmi and
    // noData are found, the break happens at weightChart, and only that ID is reported.
    missingId: {
      id = R.id.bmi;
      PFRegular bmi = ViewBindings.findChildViewById(rootView, id);
      if (bmi == null) {
        break missingId;
      }

      id = R.id.noData;
      DINCondBold noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.weightChart;
      // The lookup's result type is inferred from the variable, so a view with this ID that is not
      // a LineChart throws ClassCastException instead of taking the missing-ID path.
      LineChart weightChart = ViewBindings.findChildViewById(rootView, id);
      if (weightChart == null) {
        break missingId;
      }

      id = R.id.weightIv;
      TintImageView weightIv = ViewBindings.findChildViewById(rootView, id);
      if (weightIv == null) {
        break missingId;
      }

      id = R.id.weightLastTime;
      DINCondBold weightLastTime = ViewBindings.findChildViewById(rootView, id);
      if (weightLastTime == null) {
        break missingId;
      }

      id = R.id.weightLastValue;
      DINCondBold weightLastValue = ViewBindings.findChildViewById(rootView, id);
      if (weightLastValue == null) {
        break missingId;
      }

      id = R.id.weightUnit;
      PFRegular weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new StatusItemWeightBinding((LinearLayout) rootView, bmi, noData, weightChart,
          weightIv, weightLastTime, weightLastValue, weightUnit);
    }
    // Runs only after a break and names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
