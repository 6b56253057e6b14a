/*
 * Binds the banner layout whose LinearLayout root holds one ADPCAdContainerView, for callers that
 * need the container typed. The flow matches the other bindings: inflate builds the view tree, and
 * bind resolves the single child and wraps it. A missing child ends in a NullPointerException
 * carrying the id's resource name.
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
import com.telnevio.smartv3.view.ad.ADPCAdContainerView;

public final class StatusItemBannerAdpcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADPCAdContainerView adContainerView;

  private StatusItemBannerAdpcBinding(@NonNull LinearLayout rootView,
      @NonNull ADPCAdContainerView adContainerView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBannerAdpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBannerAdpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and addView below is the only step that attaches the root.
    View root = inflater.inflate(R.layout.status_item_banner_adpc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBannerAdpcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This is the same id as the ADP banner item, but here the view must be an
      // ADPCAdContainerView or the assignment throws a ClassCastException.
      id = R.id.adContainerView;
      ADPCAdContainerView adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      return new StatusItemBannerAdpcBinding((LinearLayout) rootView, adContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
