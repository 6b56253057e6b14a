/*
 * Binds the layout_contact_pick_item row: a RelativeLayout root holding a checkbox, two text views
 * and a RoundLetterView. Both inflate overloads end in bind, which resolves the four children in a
 * fixed order and throws on the first absent one, so callers never receive a partly filled
 * binding.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.contactpicker.RoundLetterView;

public final class LayoutContactPickItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectedState;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final RoundLetterView vRoundLetterView;

  private LayoutContactPickItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSelectedState, @NonNull TextView tvContactName,
      @NonNull TextView tvNumber, @NonNull RoundLetterView vRoundLetterView) {
    this.rootView = rootView;
    this.cbSelectedState = cbSelectedState;
    this.tvContactName = tvContactName;
    this.tvNumber = tvNumber;
    this.vRoundLetterView = vRoundLetterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching, when requested, happens through
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPickItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Lookups run checkbox, contact name, number, letter view; the error names whichever comes
    // first among the missing ones.
    missingId: {
      id = R.id.cbSelectedState;
      AppCompatCheckBox cbSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedState == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // If tvNumber and vRoundLetterView were both absent, the break at tvNumber fires first and
      // this lookup never runs, so only tvNumber is reported.
      id = R.id.vRoundLetterView;
      RoundLetterView vRoundLetterView = ViewBindings.findChildViewById(rootView, id);
      if (vRoundLetterView == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a RelativeLayout throws ClassCastException
      // here rather than the missing-view error.
      return new LayoutContactPickItemBinding((RelativeLayout) rootView, cbSelectedState,
          tvContactName, tvNumber, vRoundLetterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
