/*
 * Wraps an inflated item_code_type layout with a LinearLayout root and one TintImageView child.
 * Both inflate overloads end in bind, which looks up that child and throws a NullPointerException
 * naming its id when it is missing.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;

/**
 * {@link ViewBinding} implementation for {@code layout/item_code_type.xml}.
 */
public final class ItemCodeTypeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The backing object for {@code @+id/iv}.
   */
  @NonNull
  public final TintImageView iv;

  /**
   * Private, so instances come only from bind after the TintImageView was found.
   */
  private ItemCodeTypeBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  /**
   * The root is the root of {@code layout/item_code_type.xml}.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_code_type.xml}.
   */
  @NonNull
  public static ItemCodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_code_type.xml}.
   */
  @NonNull
  public static ItemCodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View view = inflater.inflate(R.layout.item_code_type, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_code_type.xml}.
   */
  @NonNull
  public static ItemCodeTypeBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always leaves id at R.id.iv.
    int id;
    missingId: {
      id = R.id.iv;
      TintImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCodeTypeBinding((LinearLayout) rootView, iv);
    }
    // The missing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
