/*
 * Binds a status card layout with a LinearLayout root and five children: two DINCondBold texts, a
 * TintImageView, a PFRegular text and an inner LinearLayout. inflate builds the tree from the
 * layout resource and passes its root to bind. bind finds each child in a fixed order and fails
 * fast on the first one that is absent. The returned object only holds these references; this
 * class sets no values on them.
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
import com.telnevio.smartv3.view.text.PFRegular;

public final class StatusItemBloodGlucoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DINCondBold lastTime;

  @NonNull
  public final DINCondBold lastValue;

  @NonNull
  public final TintImageView tempIv;

  @NonNull
  public final PFRegular tmpUnit;

  /**
   * This is an inner container, a second LinearLayout beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout valuePanel;

  private StatusItemBloodGlucoseBinding(@NonNull LinearLayout rootView,
      @NonNull DINCondBold lastTime, @NonNull DINCondBold lastValue, @NonNull TintImageView tempIv,
      @NonNull PFRegular tmpUnit, @NonNull LinearLayout valuePanel) {
    this.rootView = rootView;
    this.lastTime = lastTime;
    this.lastValue = lastValue;
    this.tempIv = tempIv;
    this.tmpUnit = tmpUnit;
    this.valuePanel = valuePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that belongs to no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_item_blood_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBloodGlucoseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in this order, so when several children are absent the exception names only
    // the first. For example, lastTime is reported ahead of tmpUnit.
    missingId: {
      id = R.id.lastTime;
      DINCondBold lastTime = ViewBindings.findChildViewById(rootView, id);
      if (lastTime == null) {
        break missingId;
      }

      id = R.id.lastValue;
      DINCondBold lastValue = ViewBindings.findChildViewById(rootView, id);
      if (lastValue == null) {
        break missingId;
      }

      id = R.id.tempIv;
      TintImageView tempIv = ViewBindings.findChildViewById(rootView, id);
      if (tempIv == null) {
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new StatusItemBloodGlucoseBinding((LinearLayout) rootView, lastTime, lastValue, tempIv,
          tmpUnit, valuePanel);
    }
    // This line is reached only by a break, where id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
