/*
 * Wraps an inflated item_coaching layout, giving typed access to its RelativeLayout root, an
 * ImageView and two PFMedium text views. Both inflate overloads end in bind, which looks up the
 * three children in a fixed order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

/**
 * {@link ViewBinding} implementation for {@code layout/item_coaching.xml}.
 */
public final class ItemCoachingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The backing object for {@code @+id/iv_sync}.
   */
  @NonNull
  public final ImageView ivSync;

  /**
   * The backing object for {@code @+id/tv_description}.
   */
  @NonNull
  public final PFMedium tvDescription;

  /**
   * The backing object for {@code @+id/tv_title}.
   */
  @NonNull
  public final PFMedium tvTitle;

  /**
   * Private, so instances come only from bind after all three children were found.
   */
  private ItemCoachingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSync,
      @NonNull PFMedium tvDescription, @NonNull PFMedium tvTitle) {
    this.rootView = rootView;
    this.ivSync = ivSync;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The root is the root of {@code layout/item_coaching.xml}.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_coaching.xml}.
   */
  @NonNull
  public static ItemCoachingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_coaching.xml}.
   */
  @NonNull
  public static ItemCoachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; the explicit addView below needs a non-null parent
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.item_coaching, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_coaching.xml}.
   */
  @NonNull
  public static ItemCoachingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it on the child that came back
    // null, e.g. R.id.tv_description when only the sync icon was found.
    int id;
    missingId: {
      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.tv_description;
      PFMedium tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      PFMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemCoachingBinding((RelativeLayout) rootView, ivSync, tvDescription, tvTitle);
    }
    // Reached only through a break; the missing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
