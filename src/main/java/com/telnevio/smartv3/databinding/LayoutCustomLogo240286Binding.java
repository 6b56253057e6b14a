/*
 * Binds the layout_custom_logo_240_286 layout, exposing its FrameLayout root and the
 * ImageViewRound customBg under it. Both inflate overloads end in bind, which performs one id
 * lookup and builds the holder only if it succeeds.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.ImageViewRound;

public final class LayoutCustomLogo240286Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRound customBg;

  private LayoutCustomLogo240286Binding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRound customBg) {
    this.rootView = rootView;
    this.customBg = customBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLogo240286Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLogo240286Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_logo_240_286, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLogo240286Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The same id constant appears in the 240_240 binding. findChildViewById searches only under
      // this rootView, so the two layouts do not clash.
      id = R.id.customBg;
      ImageViewRound customBg = ViewBindings.findChildViewById(rootView, id);
      if (customBg == null) {
        break missingId;
      }

      return new LayoutCustomLogo240286Binding((FrameLayout) rootView, customBg);
    }
    // Reached only when customBg is missing. getResourceName turns its id into the full resource
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
