/*
 * Binds the banner layout whose LinearLayout root holds a single ADPAdContainerView, giving
 * callers typed access to that container. Both inflate overloads end in bind, which finds the
 * container, casts the root and returns the binding. If the container is absent, bind throws a
 * NullPointerException naming its id.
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
import com.telnevio.smartv3.view.ad.ADPAdContainerView;

public final class StatusItemBannerAdpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADPAdContainerView adContainerView;

  private StatusItemBannerAdpBinding(@NonNull LinearLayout rootView,
      @NonNull ADPAdContainerView adContainerView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBannerAdpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its XML layout parameters
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBannerAdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_item_banner_adp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBannerAdpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.adContainerView;
      // If a view with this id exists but is not an ADPAdContainerView, the assignment fails here
      // with a ClassCastException rather than returning null.
      ADPAdContainerView adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      return new StatusItemBannerAdpBinding((LinearLayout) rootView, adContainerView);
    }
    // getResourceName yields the full entry name, such as <package>:id/adContainerView, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
