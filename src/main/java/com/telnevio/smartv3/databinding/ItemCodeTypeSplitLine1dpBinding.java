/*
 * Wraps an inflated item_code_type_split_line_1dp layout that has no child views with ids, so the
 * binding holds only its root. Both inflate overloads end in bind, which only checks for a null
 * root.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

/**
 * {@link ViewBinding} implementation for {@code layout/item_code_type_split_line_1dp.xml}.
 */
public final class ItemCodeTypeSplitLine1dpBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind needs no cast and accepts any root class.
   */
  @NonNull
  private final View rootView;

  private ItemCodeTypeSplitLine1dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  /**
   * The root is the root of {@code layout/item_code_type_split_line_1dp.xml}.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_code_type_split_line_1dp.xml}.
   */
  @NonNull
  public static ItemCodeTypeSplitLine1dpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_code_type_split_line_1dp.xml}.
   */
  @NonNull
  public static ItemCodeTypeSplitLine1dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the addView below needs a non-null parent when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.item_code_type_split_line_1dp, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_code_type_split_line_1dp.xml}.
   */
  @NonNull
  public static ItemCodeTypeSplitLine1dpBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so this null check is the only way bind can fail, with
    // "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCodeTypeSplitLine1dpBinding(rootView);
  }
}
