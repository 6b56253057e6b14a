/*
 * Binds the pop_list layout, whose root is itself a RecyclerView, so the root and popListRecycler
 * refer to the same object. Unlike the lookups in the other bindings, bind searches no children:
 * it casts the given view directly.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class PopListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView popListRecycler;

  private PopListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView popListRecycler) {
    this.rootView = rootView;
    this.popListRecycler = popListRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so this test is what turns a null argument
    // into an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a RecyclerView throws ClassCastException here.
    RecyclerView popListRecycler = (RecyclerView) rootView;

    return new PopListBinding((RecyclerView) rootView, popListRecycler);
  }
}
