/*
 * Binds layout_online_watchface_class_head, whose root is itself a RecyclerView. bind has no child
 * lookups: it null-checks the view, casts it, and stores it. The binding exposes the list both as
 * getRoot() and as myClassRecyclerView.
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

public final class LayoutOnlineWatchfaceClassHeadBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView myClassRecyclerView;

  private LayoutOnlineWatchfaceClassHeadBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView myClassRecyclerView) {
    this.rootView = rootView;
    this.myClassRecyclerView = myClassRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineWatchfaceClassHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlineWatchfaceClassHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to at this point. Attachment follows
    // only on request.
    View root = inflater.inflate(R.layout.layout_online_watchface_class_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlineWatchfaceClassHeadBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a RecyclerView, the cast throws ClassCastException.
    RecyclerView myClassRecyclerView = (RecyclerView) rootView;
    // The same instance fills both fields, so changes made through either reference act on one
    // view.
    return new LayoutOnlineWatchfaceClassHeadBinding(myClassRecyclerView, myClassRecyclerView);
  }
}
