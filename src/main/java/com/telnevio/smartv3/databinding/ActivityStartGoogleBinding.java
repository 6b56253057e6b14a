/*
 * Binds the activity_start_google layout: a RelativeLayout root holding a googleRl RelativeLayout
 * and an rv NestedScrollView. Either inflate overload leads to bind. bind finds both children by
 * id, or throws a NullPointerException that names the first one it could not find.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityStartGoogleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout googleRl;

  @NonNull
  public final NestedScrollView rv;

  private ActivityStartGoogleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout googleRl, @NonNull NestedScrollView rv) {
    this.rootView = rootView;
    this.googleRl = googleRl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below handles attaching rather than the inflater. If the flag is true and the parent
    // is null, that call throws.
    View root = inflater.inflate(R.layout.activity_start_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartGoogleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // googleRl is checked before rv. If both are missing, id still holds R.id.googleRl, so only
    // that name is reported.
    missingId: {
      id = R.id.googleRl;
      RelativeLayout googleRl = ViewBindings.findChildViewById(rootView, id);
      if (googleRl == null) {
        break missingId;
      }

      id = R.id.rv;
      NestedScrollView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root type gives a ClassCastException.
      return new ActivityStartGoogleBinding((RelativeLayout) rootView, googleRl, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
