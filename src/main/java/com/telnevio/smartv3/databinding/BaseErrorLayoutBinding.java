/*
 * Holds the base_error_layout view tree, which is rooted at a FrameLayout with no child views
 * exposed. inflate always inflates without attaching, then adds the root to parent itself when
 * attachToParent is true, so parent must be non-null in that case. bind checks for a null root and
 * casts it.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class BaseErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BaseErrorLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params against parent
    // without adding the root to it yet.
    View root = inflater.inflate(R.layout.base_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseErrorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseErrorLayoutBinding((FrameLayout) rootView);
  }
}
