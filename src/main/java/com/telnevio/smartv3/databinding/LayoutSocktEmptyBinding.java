/*
 * Binds layout_sockt_empty, whose structure matches the SMS empty layout: a LinearLayout root and
 * one TextView with the id empty. inflate creates the views and delegates to bind. bind performs
 * the single lookup and returns a binding holding both references, or throws when the child is
 * absent.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class LayoutSocktEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  private LayoutSocktEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocktEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocktEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root without receiving it. addView below is the
    // only attach.
    View root = inflater.inflate(R.layout.layout_sockt_empty, parent, false);
    // The parent must not be null when attaching, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocktEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // The search covers descendants of rootView, so an empty id in another part of the screen
      // does not count.
      TextView empty = ViewBindings.findChildViewById(rootView, id = R.id.empty);
      if (empty == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-LinearLayout root throws ClassCastException here.
      return new LayoutSocktEmptyBinding((LinearLayout) rootView, empty);
    }
    // Reached only when the single lookup returned null, so the message always names the empty id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
