/*
 * Gives typed access to the item_my_card_code layout: a RelativeLayout root with an ImageViewRound
 * and two PFMedium views. The inflate overloads create the tree and pass its root to bind. bind
 * resolves all three ids before calling the private constructor, so each public field of a
 * returned binding is non-null, and a missing id ends in a NullPointerException naming it.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.ImageViewRound;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ItemMyCardCodeBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots elsewhere, bind casts this root to RelativeLayout, so this
   * layout's root element must be a RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewRound ivQrcode;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public final PFMedium tvNumber;

  @NonNull
  public static ItemMyCardCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCardCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_card_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemMyCardCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewRound ivQrcode, @NonNull PFMedium tvName, @NonNull PFMedium tvNumber) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  /**
   * Checks R.id.iv_qrcode, R.id.tv_name and R.id.tv_number in that order. For example, if only
   * tv_number is absent, the first two lookups succeed and the message names tv_number.
   */
  @NonNull
  public static ItemMyCardCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageViewRound ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      PFMedium tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemMyCardCodeBinding((RelativeLayout) rootView, ivQrcode, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
