/*
 * Wraps an inflated item_binaural_record layout and gives typed access to its FrameLayout root and
 * three PFMedium text views. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

/**
 * {@link ViewBinding} implementation for {@code layout/item_binaural_record.xml}.
 */
public final class ItemBinauralRecordBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The backing object for {@code @+id/tv_original}.
   */
  @NonNull
  public final PFMedium tvOriginal;

  /**
   * The backing object for {@code @+id/tv_time}.
   */
  @NonNull
  public final PFMedium tvTime;

  /**
   * The backing object for {@code @+id/tv_translated}.
   */
  @NonNull
  public final PFMedium tvTranslated;

  /**
   * Private, so every instance comes from bind, and only after all three children were found
   * non-null.
   */
  private ItemBinauralRecordBinding(@NonNull FrameLayout rootView, @NonNull PFMedium tvOriginal,
      @NonNull PFMedium tvTime, @NonNull PFMedium tvTranslated) {
    this.rootView = rootView;
    this.tvOriginal = tvOriginal;
    this.tvTime = tvTime;
    this.tvTranslated = tvTranslated;
  }

  /**
   * The root is the root of {@code layout/item_binaural_record.xml}.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_binaural_record.xml}.
   */
  @NonNull
  public static ItemBinauralRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_binaural_record.xml}.
   */
  @NonNull
  public static ItemBinauralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching; attaching happens below, which needs a non-null parent whenever attachToParent is
    // true.
    View view = inflater.inflate(R.layout.item_binaural_record, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_binaural_record.xml}.
   */
  @NonNull
  public static ItemBinauralRecordBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still holds the one that came
    // back null; if tv_time is absent, the break leaves id equal to R.id.tv_time.
    int id;
    missingId: {
      id = R.id.tv_original;
      PFMedium tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      PFMedium tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_translated;
      PFMedium tvTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslated == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new ItemBinauralRecordBinding((FrameLayout) rootView, tvOriginal, tvTime, tvTranslated);
    }
    // Reached only through a break; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
