/*
 * Gives typed access to the views of the gift translation time dialog layout, so callers read them
 * as fields instead of looking them up by ID. Either inflate overload builds the view tree from
 * the layout and hands it to bind. bind finds both required children, casts the root to
 * LinearLayout and stores everything in final fields. A layout missing either ID makes bind throw
 * a NullPointerException naming that ID, so an existing instance never holds a null field.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

/**
 * {@link ViewBinding} implementation for {@code layout/dialog_gift_translation_time.xml}.
 */
public final class DialogGiftTranslationTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its LinearLayout type fixes the root element the
   * layout must use, since bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The backing object for {@code @+id/freeTimeValueTv}.
   */
  @NonNull
  public final TextView freeTimeValueTv;

  /**
   * The backing object for {@code @+id/giftTranslationConfirmRl}.
   */
  @NonNull
  public final RelativeLayout giftTranslationConfirmRl;

  private DialogGiftTranslationTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView freeTimeValueTv, @NonNull RelativeLayout giftTranslationConfirmRl) {
    this.rootView = rootView;
    this.freeTimeValueTv = freeTimeValueTv;
    this.giftTranslationConfirmRl = giftTranslationConfirmRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftTranslationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftTranslationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params here.
    // The root is added by hand afterwards, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_translation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftTranslationTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.freeTimeValueTv;
      TextView freeTimeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeValueTv == null) {
        break missingId;
      }

      id = R.id.giftTranslationConfirmRl;
      RelativeLayout giftTranslationConfirmRl = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationConfirmRl == null) {
        break missingId;
      }

      return new DialogGiftTranslationTimeBinding((LinearLayout) rootView, freeTimeValueTv, giftTranslationConfirmRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
