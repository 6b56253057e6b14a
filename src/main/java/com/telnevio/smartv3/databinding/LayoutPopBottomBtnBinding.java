/*
 * Binds layout_pop_bottom_btn: a LinearLayout root holding two PFMedium views, action1 and
 * action2. inflate builds the tree and calls bind. bind looks up action1, then action2, and throws
 * on the first one missing. The root itself is exposed twice, as getRoot() and as llButton.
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

public final class LayoutPopBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium action1;

  @NonNull
  public final PFMedium action2;

  @NonNull
  public final LinearLayout llButton;

  private LayoutPopBottomBtnBinding(@NonNull LinearLayout rootView, @NonNull PFMedium action1,
      @NonNull PFMedium action2, @NonNull LinearLayout llButton) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.llButton = llButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps its layout params without adding
    // the view. The add happens below only when asked.
    View root = inflater.inflate(R.layout.layout_pop_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBottomBtnBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // action1 is resolved first. If both buttons are missing, the error names action1.
      PFMedium action1 = ViewBindings.findChildViewById(rootView, id = R.id.action1);
      if (action1 == null) {
        break missingId;
      }

      // Example: a layout with action1 but no action2 leaves id equal to R.id.action2 at the
      // break, so the message names action2.
      PFMedium action2 = ViewBindings.findChildViewById(rootView, id = R.id.action2);
      if (action2 == null) {
        break missingId;
      }

      // llButton is the root view cast, not a looked-up child, so it refers to the same object as
      // getRoot().
      LinearLayout llButton = (LinearLayout) rootView;

      // The root is cast once more for the rootView argument. Both fields end up referring to one
      // LinearLayout.
      return new LayoutPopBottomBtnBinding((LinearLayout) rootView, action1, action2, llButton);
    }
    // The failing int id is turned back into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
