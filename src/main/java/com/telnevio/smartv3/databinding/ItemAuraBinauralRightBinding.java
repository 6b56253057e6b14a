/*
 * Binds the right-side binaural item layout to three typed fields: the play icon, the original
 * text and the translated text. Its IDs are the same as those of the left-side layout, so the two
 * bindings share field names while reading different layout files. inflate delegates to bind,
 * which resolves the IDs in order. bind either returns a binding with all three fields set or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

/**
 * {@link ViewBinding} implementation for {@code layout/item_aura_binaural_right.xml}.
 */
public final class ItemAuraBinauralRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The backing object for {@code @+id/iv_play}.
   */
  @NonNull
  public final ImageView ivPlay;

  /**
   * The backing object for {@code @+id/tv_original}.
   */
  @NonNull
  public final TextView tvOriginal;

  /**
   * The backing object for {@code @+id/tv_translated}.
   */
  @NonNull
  public final TextView tvTranslated;

  private ItemAuraBinauralRightBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay, @NonNull TextView tvOriginal, @NonNull TextView tvTranslated) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvOriginal = tvOriginal;
    this.tvTranslated = tvTranslated;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuraBinauralRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuraBinauralRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it
    // without adding the view. The manual addView then attaches the root only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.item_aura_binaural_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuraBinauralRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translated;
      TextView tvTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslated == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. rootView must be a FrameLayout, matching the
      // type getRoot returns; otherwise this cast throws ClassCastException.
      return new ItemAuraBinauralRightBinding((FrameLayout) rootView, ivPlay, tvOriginal, tvTranslated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
