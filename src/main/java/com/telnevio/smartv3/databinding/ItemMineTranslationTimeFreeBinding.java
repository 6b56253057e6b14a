/*
 * Gives typed access to the six views of the item_mine_translation_time_free layout, rooted at a
 * LinearLayout. The inflate overloads create the tree and hand the root to bind. bind is the one
 * place that checks every required view and calls the private constructor, so each public field of
 * a returned binding is non-null. A missing view stops binding with a NullPointerException whose
 * message names the first id not found.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ItemMineTranslationTimeFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftTranslationAllTimeTv;

  @NonNull
  public final TextView giftTranslationTime;

  @NonNull
  public final TextView giftTranslationTimeExpiredStateTv;

  @NonNull
  public final ImageView giftTranslationTimeIconIv;

  /**
   * Although it is a container, this view is matched like the others. If the view found under
   * R.id.giftTranslationTimeRl is not a RelativeLayout, the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout giftTranslationTimeRl;

  @NonNull
  public final TextView giftTranslationUsedTimeTv;

  @NonNull
  public static ItemMineTranslationTimeFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTranslationTimeFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the parent only supplies layout
    // parameters unless attachToParent is true. That case needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mine_translation_time_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemMineTranslationTimeFreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftTranslationAllTimeTv, @NonNull TextView giftTranslationTime,
      @NonNull TextView giftTranslationTimeExpiredStateTv,
      @NonNull ImageView giftTranslationTimeIconIv,
      @NonNull RelativeLayout giftTranslationTimeRl, @NonNull TextView giftTranslationUsedTimeTv) {
    this.rootView = rootView;
    this.giftTranslationAllTimeTv = giftTranslationAllTimeTv;
    this.giftTranslationTime = giftTranslationTime;
    this.giftTranslationTimeExpiredStateTv = giftTranslationTimeExpiredStateTv;
    this.giftTranslationTimeIconIv = giftTranslationTimeIconIv;
    this.giftTranslationTimeRl = giftTranslationTimeRl;
    this.giftTranslationUsedTimeTv = giftTranslationUsedTimeTv;
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, but
   * never rootView itself, and it returns null when rootView is not a ViewGroup. In that case the
   * first lookup fails and the error names giftTranslationAllTimeTv. With duplicate ids, the first
   * match in child order is taken.
   */
  @NonNull
  public static ItemMineTranslationTimeFreeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.giftTranslationAllTimeTv;
      TextView giftTranslationAllTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationAllTimeTv == null) {
        break missingId;
      }

      id = R.id.giftTranslationTime;
      TextView giftTranslationTime = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationTime == null) {
        break missingId;
      }

      id = R.id.giftTranslationTimeExpiredStateTv;
      TextView giftTranslationTimeExpiredStateTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationTimeExpiredStateTv == null) {
        break missingId;
      }

      id = R.id.giftTranslationTimeIconIv;
      ImageView giftTranslationTimeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationTimeIconIv == null) {
        break missingId;
      }

      id = R.id.giftTranslationTimeRl;
      RelativeLayout giftTranslationTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationTimeRl == null) {
        break missingId;
      }

      id = R.id.giftTranslationUsedTimeTv;
      TextView giftTranslationUsedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTranslationUsedTimeTv == null) {
        break missingId;
      }

      return new ItemMineTranslationTimeFreeBinding((LinearLayout) rootView,
          giftTranslationAllTimeTv, giftTranslationTime, giftTranslationTimeExpiredStateTv,
          giftTranslationTimeIconIv, giftTranslationTimeRl, giftTranslationUsedTimeTv);
    }
    // getResourceName gives the package-qualified name of the id, so the message reads in
    // package:id/name form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
