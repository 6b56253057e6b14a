/*
 * Wraps the layout_gps_status view tree in a holder with typed fields, so callers avoid their own
 * findViewById calls and casts. inflate builds the tree and always ends in bind. bind casts the
 * root to LinearLayout, finds the single required GpsStatusImageView, and either returns a
 * complete binding or throws. The gpsLl field and getRoot() hold the same object, because both
 * come from the one root cast in bind.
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

import com.adam.gpsstatus.GpsStatusImageView;
import com.telnevio.smartv3.R;

public final class LayoutGpsStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gpsLl;

  @NonNull
  public final GpsStatusImageView ivGpsSignal;

  private LayoutGpsStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gpsLl,
      @NonNull GpsStatusImageView ivGpsSignal) {
    this.rootView = rootView;
    this.gpsLl = gpsLl;
    this.ivGpsSignal = ivGpsSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply the root's layout params.
    // Attaching is then done by hand below, so both paths reach bind with the same root view.
    View root = inflater.inflate(R.layout.layout_gps_status, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    LinearLayout gpsLl = (LinearLayout) rootView;

    int id;
    missingId: {
      // The assignment inside the call records which id is being looked up. If the lookup returns
      // null, the code after the labeled block can name that id.
      GpsStatusImageView ivGpsSignal = ViewBindings.findChildViewById(rootView, id = R.id.ivGpsSignal);
      if (ivGpsSignal == null) {
        break missingId;
      }

      return new LayoutGpsStatusBinding((LinearLayout) rootView, gpsLl, ivGpsSignal);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
