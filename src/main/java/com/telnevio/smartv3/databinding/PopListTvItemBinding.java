/*
 * Binds the pop_list_tv_item layout, a lone TextView that serves as both the root and popTv, so
 * bind only checks for null and casts.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class PopListTvItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView popTv;

  private PopListTvItemBinding(@NonNull TextView rootView, @NonNull TextView popTv) {
    this.rootView = rootView;
    this.popTv = popTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListTvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new TextView; with attachToParent false, as in the single-argument form
   * with its null parent, the caller must add it to a container itself.
   */
  @NonNull
  public static PopListTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_list_tv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListTvItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails the cast with ClassCastException; the same reference is then
    // stored in both fields.
    TextView popTv = (TextView) rootView;

    return new PopListTvItemBinding((TextView) rootView, popTv);
  }
}
