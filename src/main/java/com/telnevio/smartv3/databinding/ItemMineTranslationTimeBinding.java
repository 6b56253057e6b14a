/*
 * Gives typed access to the views of the item_mine_translation_time layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * five descendants by id and creates the binding only when all of them are present; otherwise it
 * throws a NullPointerException naming the first missing id. Callers then use the final fields
 * instead of searching the tree again.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ItemMineTranslationTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout only after all five lookups
   * succeed, so a root of another type fails at that point with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyTranslationAllTimeTv;

  @NonNull
  public final ImageView buyTranslationTimeIconIv;

  @NonNull
  public final TextView buyTranslationUsedTimeTv;

  @NonNull
  public final TextView expiredTimeTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public static ItemMineTranslationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTranslationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can take layout parameters from it
    // without adding the view. Adding happens below only on request, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_mine_translation_time, parent, false);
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

  private ItemMineTranslationTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyTranslationAllTimeTv, @NonNull ImageView buyTranslationTimeIconIv,
      @NonNull TextView buyTranslationUsedTimeTv, @NonNull TextView expiredTimeTv,
      @NonNull TextView timeTitleTv) {
    this.rootView = rootView;
    this.buyTranslationAllTimeTv = buyTranslationAllTimeTv;
    this.buyTranslationTimeIconIv = buyTranslationTimeIconIv;
    this.buyTranslationUsedTimeTv = buyTranslationUsedTimeTv;
    this.expiredTimeTv = expiredTimeTv;
    this.timeTitleTv = timeTitleTv;
  }

  /**
   * Looks up ids in field order and stops at the first absent one. For example, if
   * R.id.buyTranslationUsedTimeTv is missing, id keeps that value, R.id.expiredTimeTv and
   * R.id.timeTitleTv are never searched, and the message names buyTranslationUsedTimeTv.
   */
  @NonNull
  public static ItemMineTranslationTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.buyTranslationAllTimeTv;
      TextView buyTranslationAllTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTranslationAllTimeTv == null) {
        break missingId;
      }

      id = R.id.buyTranslationTimeIconIv;
      ImageView buyTranslationTimeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buyTranslationTimeIconIv == null) {
        break missingId;
      }

      id = R.id.buyTranslationUsedTimeTv;
      TextView buyTranslationUsedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTranslationUsedTimeTv == null) {
        break missingId;
      }

      id = R.id.expiredTimeTv;
      TextView expiredTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (expiredTimeTv == null) {
        break missingId;
      }

      id = R.id.timeTitleTv;
      TextView timeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTv == null) {
        break missingId;
      }

      return new ItemMineTranslationTimeBinding((LinearLayout) rootView, buyTranslationAllTimeTv,
          buyTranslationTimeIconIv, buyTranslationUsedTimeTv, expiredTimeTv, timeTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
