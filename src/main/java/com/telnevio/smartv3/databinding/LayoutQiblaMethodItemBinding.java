/*
 * Binds layout_qibla_method_item: a RelativeLayout root holding an AppCompatRadioButton and three
 * PFMedium text views. inflate creates the tree and passes its root to bind. bind looks up
 * rbSelectedState, tv_fajr, tv_isha and tv_name in that order. It returns a binding only when all
 * four are found; otherwise it throws naming the first absent id.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class LayoutQiblaMethodItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbSelectedState;

  @NonNull
  public final PFMedium tvFajr;

  @NonNull
  public final PFMedium tvIsha;

  @NonNull
  public final PFMedium tvName;

  private LayoutQiblaMethodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton rbSelectedState, @NonNull PFMedium tvFajr,
      @NonNull PFMedium tvIsha, @NonNull PFMedium tvName) {
    this.rootView = rootView;
    this.rbSelectedState = rbSelectedState;
    this.tvFajr = tvFajr;
    this.tvIsha = tvIsha;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQiblaMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQiblaMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Adding the root to it is a separate step
    // controlled by attachToParent.
    View root = inflater.inflate(R.layout.layout_qibla_method_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQiblaMethodItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // The radio button is checked first, so a layout missing several children reports
      // rbSelectedState when it is among them.
      AppCompatRadioButton rbSelectedState = ViewBindings.findChildViewById(rootView, id = R.id.rbSelectedState);
      if (rbSelectedState == null) {
        break missingId;
      }

      // Reached only when the radio button exists. A missing tv_fajr stops the search, and tv_isha
      // and tv_name go unchecked.
      PFMedium tvFajr = ViewBindings.findChildViewById(rootView, id = R.id.tv_fajr);
      if (tvFajr == null) {
        break missingId;
      }

      // Example: if only tv_isha is absent, the first two lookups succeed and id is R.id.tv_isha
      // at the break. The exception names tv_isha.
      PFMedium tvIsha = ViewBindings.findChildViewById(rootView, id = R.id.tv_isha);
      if (tvIsha == null) {
        break missingId;
      }

      // tv_name is the last lookup. A failure here means the other three children were all found.
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id = R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException even after all four lookups pass.
      return new LayoutQiblaMethodItemBinding((RelativeLayout) rootView, rbSelectedState, tvFajr,
          tvIsha, tvName);
    }
    // id holds the last lookup attempted, which is always the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
