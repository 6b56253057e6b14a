/*
 * Wraps the status_item_temperature layout so callers reach its views through typed fields instead
 * of repeated ID searches. inflate builds the view tree from the layout resource, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up six required children by ID:
 * the icon, title, last value, last time, unit and value panel. It stores them with the root in
 * final fields, so a binding either has every view or is never created.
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
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;
import com.telnevio.smartv3.view.text.PFRegular;

public final class StatusItemTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView tempIv;

  @NonNull
  public final DINCondBold tempLastTime;

  @NonNull
  public final DINCondBold tempLastValue;

  @NonNull
  public final PFMedium tempTitle;

  @NonNull
  public final PFRegular tmpUnit;

  @NonNull
  public final LinearLayout valuePanel;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling here.
   */
  private StatusItemTemperatureBinding(@NonNull LinearLayout rootView, @NonNull TintImageView tempIv,
      @NonNull DINCondBold tempLastTime, @NonNull DINCondBold tempLastValue,
      @NonNull PFMedium tempTitle, @NonNull PFRegular tmpUnit,
      @NonNull LinearLayout valuePanel) {
    this.rootView = rootView;
    this.tempIv = tempIv;
    this.tempLastTime = tempLastTime;
    this.tempLastValue = tempLastValue;
    this.tempTitle = tempTitle;
    this.tmpUnit = tmpUnit;
    this.valuePanel = valuePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached;
    // the caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent, while the root itself is returned rather than the parent. The attach is then done by
    // hand. Calling with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.status_item_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemTemperatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the first ID not found, and
    // the remaining lookups are skipped. For example, if only tempLastValue is absent, tempIv and
    // tempLastTime are found and the break leaves id equal to R.id.tempLastValue.
    missingId: {
      id = R.id.tempIv;
      TintImageView tempIv = ViewBindings.findChildViewById(rootView, id);
      if (tempIv == null) {
        break missingId;
      }

      id = R.id.tempLastTime;
      DINCondBold tempLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tempLastTime == null) {
        break missingId;
      }

      id = R.id.tempLastValue;
      DINCondBold tempLastValue = ViewBindings.findChildViewById(rootView, id);
      if (tempLastValue == null) {
        break missingId;
      }

      id = R.id.tempTitle;
      PFMedium tempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      id = R.id.tmpUnit;
      PFRegular tmpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tmpUnit == null) {
        break missingId;
      }

      id = R.id.value_panel;
      LinearLayout valuePanel = ViewBindings.findChildViewById(rootView, id);
      if (valuePanel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new StatusItemTemperatureBinding((LinearLayout) rootView, tempIv, tempLastTime,
          tempLastValue, tempTitle, tmpUnit, valuePanel);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
