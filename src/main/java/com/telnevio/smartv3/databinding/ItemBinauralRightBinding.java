/*
 * Wraps an inflated item_binaural_right layout and gives typed access to its FrameLayout root, an
 * ImageView, a LinearLayout and two PFMedium text views. Both inflate overloads end in bind, which
 * looks up the four children in a fixed order and builds the binding only when all are present. A
 * missing child stops the lookup at once and raises a NullPointerException naming its id.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

/**
 * {@link ViewBinding} implementation for {@code layout/item_binaural_right.xml}.
 */
public final class ItemBinauralRightBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The backing object for {@code @+id/iv_play}.
   */
  @NonNull
  public final ImageView ivPlay;

  /**
   * The backing object for {@code @+id/translated_play_ll}.
   */
  @NonNull
  public final LinearLayout translatedPlayLl;

  /**
   * The backing object for {@code @+id/tv_original}.
   */
  @NonNull
  public final PFMedium tvOriginal;

  /**
   * The backing object for {@code @+id/tv_translated}.
   */
  @NonNull
  public final PFMedium tvTranslated;

  /**
   * Private, so every instance comes from bind after all four child lookups returned non-null
   * views.
   */
  private ItemBinauralRightBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout translatedPlayLl, @NonNull PFMedium tvOriginal,
      @NonNull PFMedium tvTranslated) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.translatedPlayLl = translatedPlayLl;
    this.tvOriginal = tvOriginal;
    this.tvTranslated = tvTranslated;
  }

  /**
   * The root is the root of {@code layout/item_binaural_right.xml}.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_binaural_right.xml}.
   */
  @NonNull
  public static ItemBinauralRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_binaural_right.xml}.
   */
  @NonNull
  public static ItemBinauralRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent supply layout params while the
    // caller decides on attaching; with attachToParent true, parent must not be null.
    View view = inflater.inflate(R.layout.item_binaural_right, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_binaural_right.xml}.
   */
  @NonNull
  public static ItemBinauralRightBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path knows which one failed; with iv_play and
    // translated_play_ll found but tv_original missing, the break leaves id at R.id.tv_original
    // and the later views are never searched.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.translated_play_ll;
      LinearLayout translatedPlayLl = ViewBindings.findChildViewById(rootView, id);
      if (translatedPlayLl == null) {
        break missingId;
      }

      id = R.id.tv_original;
      PFMedium tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translated;
      PFMedium tvTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslated == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new ItemBinauralRightBinding((FrameLayout) rootView, ivPlay, translatedPlayLl,
          tvOriginal, tvTranslated);
    }
    // Only a break reaches here; the failing id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
