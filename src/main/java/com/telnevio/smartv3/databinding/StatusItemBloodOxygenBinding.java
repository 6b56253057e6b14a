/*
 * Binds a status card whose LinearLayout root carries a TintImageView, two DINCondBold texts and a
 * PFRegular label. Callers get an instance from inflate, which loads the layout, or from bind on a
 * view they already hold. bind resolves all four children before it constructs anything, so a
 * partly bound object is never created.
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

public final class StatusItemBloodOxygenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This card shares the tempIv and tmpUnit ids with the blood glucose item. Each binding searches
   * only beneath its own root, so the shared ids resolve to that card's own views.
   */
  @NonNull
  public final TintImageView tempIv;

  @NonNull
  public final DINCondBold tempLastTime;

  @NonNull
  public final DINCondBold tempLastValue;

  @NonNull
  public final PFRegular tmpUnit;

  private StatusItemBloodOxygenBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView tempIv, @NonNull DINCondBold tempLastTime,
      @NonNull DINCondBold tempLastValue, @NonNull PFRegular tmpUnit) {
    this.rootView = rootView;
    this.tempIv = tempIv;
    this.tempLastTime = tempLastTime;
    this.tempLastValue = tempLastValue;
    this.tmpUnit = tmpUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_item_blood_oxygen, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBloodOxygenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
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

      // If tempIv and tempLastTime are found but this lookup returns null, id is left at
      // R.id.tempLastValue and the message names that entry.
      id = R.id.tempLastValue;
      DINCondBold tempLastValue = ViewBindings.findChildViewById(rootView, id);
      if (tempLastValue == null) {
        break missingId;
      }

      id = R.id.tmpUnit;
      PFRegular tmpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tmpUnit == null) {
        break missingId;
      }

      // Every child is known to be non-null here, which matches the @NonNull fields.
      return new StatusItemBloodOxygenBinding((LinearLayout) rootView, tempIv, tempLastTime,
          tempLastValue, tmpUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
