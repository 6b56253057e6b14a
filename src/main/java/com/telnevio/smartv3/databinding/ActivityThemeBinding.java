/*
 * Binds the theme screen layout to typed fields: a LinearLayout root holding an
 * ADPAdContainerView, an ADPCAdContainerView and a RecyclerView. The inflate overloads create the
 * views from the layout and pass the root to bind. bind looks up the three children by id in order
 * and throws a NullPointerException naming the first one absent. bind also works on a root
 * inflated by other means.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.ad.ADPAdContainerView;
import com.telnevio.smartv3.view.ad.ADPCAdContainerView;

public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADPAdContainerView adpAdContainerView;

  @NonNull
  public final ADPCAdContainerView adpcAdContainerView;

  @NonNull
  public final RecyclerView rv;

  private ActivityThemeBinding(@NonNull LinearLayout rootView,
      @NonNull ADPAdContainerView adpAdContainerView,
      @NonNull ADPCAdContainerView adpcAdContainerView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.adpAdContainerView = adpAdContainerView;
    this.adpcAdContainerView = adpcAdContainerView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    // When attachToParent is true, addView is called on parent, so parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // The order is adpAdContainerView, adpcAdContainerView, rv. If both ad containers are present
    // and rv is absent, id is R.id.rv when the block exits, and the message names it. The lookup
    // searches only the views under this root.
    missingId: {
      id = R.id.adpAdContainerView;
      ADPAdContainerView adpAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adpAdContainerView == null) {
        break missingId;
      }

      id = R.id.adpcAdContainerView;
      ADPCAdContainerView adpcAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adpcAdContainerView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new ActivityThemeBinding((LinearLayout) rootView, adpAdContainerView,
          adpcAdContainerView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
