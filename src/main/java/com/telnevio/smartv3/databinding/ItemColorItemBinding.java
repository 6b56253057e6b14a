/*
 * Wraps an inflated item_color_item layout with a FrameLayout root and one TextView child. Both
 * inflate overloads end in bind, which looks up that child and throws a NullPointerException
 * naming its id when it is missing.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

/**
 * {@link ViewBinding} implementation for {@code layout/item_color_item.xml}.
 */
public final class ItemColorItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The backing object for {@code @+id/text_view}.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after the TextView was found.
   */
  private ItemColorItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * The root is the root of {@code layout/item_color_item.xml}.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_color_item.xml}.
   */
  @NonNull
  public static ItemColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_color_item.xml}.
   */
  @NonNull
  public static ItemColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.item_color_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_color_item.xml}.
   */
  @NonNull
  public static ItemColorItemBinding bind(@NonNull View rootView) {
    // With one lookup, a break always leaves id at R.id.text_view.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new ItemColorItemBinding((FrameLayout) rootView, textView);
    }
    // The missing id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
