/*
 * Wraps the alta_space_item layout, whose root view is its only exposed view, so the view field
 * and getRoot return the same object. Callers either inflate the layout here, optionally attaching
 * it to a parent, or pass an already inflated view to bind. Both paths end in bind, which rejects
 * a null root.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class AltaSpaceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as rootView, because the layout exposes no child views.
   */
  @NonNull
  public final View view;

  @NonNull
  public static AltaSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AltaSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alta_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltaSpaceItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View view = rootView;

    return new AltaSpaceItemBinding((View) rootView, view);
  }

  private AltaSpaceItemBinding(@NonNull View rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
