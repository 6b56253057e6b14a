/*
 * Binds the electrocardiogram card: a LinearLayout root with a TintImageView, two DINCondBold
 * value texts, a LineChart and a DINCondBold noData text. inflate loads the layout and passes the
 * new root to bind. bind resolves the five children in order and throws a NullPointerException
 * naming the first absent id. Otherwise it returns an instance holding them.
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

public final class StatusItemElectrocardiogramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView hrIv;

  @NonNull
  public final DINCondBold hrLastTime;

  @NonNull
  public final DINCondBold hrLastValue;

  /**
   * This is an MPAndroidChart LineChart held by reference only; this class sets no data or style
   * on it.
   */
  @NonNull
  public final LineChart hrLineChart;

  /**
   * This card uses the same noData id as the blood pressure card. The lookup starts at this root,
   * so it finds this card's own view.
   */
  @NonNull
  public final DINCondBold noData;

  private StatusItemElectrocardiogramBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView hrIv, @NonNull DINCondBold hrLastTime,
      @NonNull DINCondBold hrLastValue, @NonNull LineChart hrLineChart,
      @NonNull DINCondBold noData) {
    this.rootView = rootView;
    this.hrIv = hrIv;
    this.hrLastTime = hrLastTime;
    this.hrLastValue = hrLastValue;
    this.hrLineChart = hrLineChart;
    this.noData = noData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemElectrocardiogramBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as calling the three-argument overload with a null parent and false, which
    // yields a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemElectrocardiogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_item_electrocardiogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the child lookups work the same in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static StatusItemElectrocardiogramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.hrIv;
      TintImageView hrIv = ViewBindings.findChildViewById(rootView, id);
      if (hrIv == null) {
        break missingId;
      }

      id = R.id.hrLastTime;
      DINCondBold hrLastTime = ViewBindings.findChildViewById(rootView, id);
      if (hrLastTime == null) {
        break missingId;
      }

      id = R.id.hrLastValue;
      DINCondBold hrLastValue = ViewBindings.findChildViewById(rootView, id);
      if (hrLastValue == null) {
        break missingId;
      }

      // If a view with this id is of another type, such as a BarChart, the assignment fails with a
      // ClassCastException rather than a null.
      id = R.id.hrLineChart;
      LineChart hrLineChart = ViewBindings.findChildViewById(rootView, id);
      if (hrLineChart == null) {
        break missingId;
      }

      id = R.id.noData;
      DINCondBold noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. The root cast throws a
      // ClassCastException if the layout root is not a LinearLayout.
      return new StatusItemElectrocardiogramBinding((LinearLayout) rootView, hrIv, hrLastTime,
          hrLastValue, hrLineChart, noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
