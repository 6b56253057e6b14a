/*
 * Wraps the status_middle_function layout, a LinearLayout root whose five required children form
 * distance and calorie blocks: two container layouts, two value views and a distance unit. inflate
 * creates the views from the resource, optionally attaches the root, and hands it to bind. bind
 * looks each child up by ID in a fixed order and returns a binding only when all five exist.
 * Otherwise it throws NullPointerException naming the first missing ID.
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
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;

public final class StatusMiddleFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium distanceUnit;

  @NonNull
  public final LinearLayout llCalories;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final DINCondBold tvCalorie;

  @NonNull
  public final DINCondBold tvDistance;

  /**
   * Private, so bind is the only path in; it ensures every field is non-null before construction.
   */
  private StatusMiddleFunctionBinding(@NonNull LinearLayout rootView, @NonNull PFMedium distanceUnit,
      @NonNull LinearLayout llCalories, @NonNull LinearLayout llDistance,
      @NonNull DINCondBold tvCalorie, @NonNull DINCondBold tvDistance) {
    this.rootView = rootView;
    this.distanceUnit = distanceUnit;
    this.llCalories = llCalories;
    this.llDistance = llDistance;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusMiddleFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusMiddleFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false gives the root parent-based layout params and returns the root itself;
    // the optional attach follows. With attachToParent true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.status_middle_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusMiddleFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves the failing ID in it. For example, if
    // llDistance is missing, distanceUnit and llCalories are found, tvCalorie and tvDistance are
    // never searched, and the error names llDistance.
    missingId: {
      id = R.id.distanceUnit;
      PFMedium distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.llCalories;
      LinearLayout llCalories = ViewBindings.findChildViewById(rootView, id);
      if (llCalories == null) {
        break missingId;
      }

      id = R.id.llDistance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      DINCondBold tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      DINCondBold tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StatusMiddleFunctionBinding((LinearLayout) rootView, distanceUnit, llCalories,
          llDistance, tvCalorie, tvDistance);
    }
    // Reached only via break; resolves the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
