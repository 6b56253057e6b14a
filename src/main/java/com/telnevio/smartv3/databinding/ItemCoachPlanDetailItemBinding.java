/*
 * Wraps an inflated item_coach_plan_detail_item layout, giving typed access to its LinearLayout
 * root, one ImageView and four PFMedium text views. Both inflate overloads end in bind, which
 * resolves the five children one by one in a fixed order. The binding is built only when every
 * lookup succeeds. The first failed lookup ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

/**
 * {@link ViewBinding} implementation for {@code layout/item_coach_plan_detail_item.xml}.
 */
public final class ItemCoachPlanDetailItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The backing object for {@code @+id/item_detail_item_hr_tv}.
   */
  @NonNull
  public final PFMedium itemDetailItemHrTv;

  /**
   * The backing object for {@code @+id/item_detail_item_icon}.
   */
  @NonNull
  public final ImageView itemDetailItemIcon;

  /**
   * The backing object for {@code @+id/item_detail_item_pace_tv}.
   */
  @NonNull
  public final PFMedium itemDetailItemPaceTv;

  /**
   * The backing object for {@code @+id/item_detail_item_time_tv}.
   */
  @NonNull
  public final PFMedium itemDetailItemTimeTv;

  /**
   * The backing object for {@code @+id/item_detail_item_title}.
   */
  @NonNull
  public final PFMedium itemDetailItemTitle;

  /**
   * Private, so every instance comes from bind with all five children found.
   */
  private ItemCoachPlanDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull PFMedium itemDetailItemHrTv, @NonNull ImageView itemDetailItemIcon,
      @NonNull PFMedium itemDetailItemPaceTv, @NonNull PFMedium itemDetailItemTimeTv,
      @NonNull PFMedium itemDetailItemTitle) {
    this.rootView = rootView;
    this.itemDetailItemHrTv = itemDetailItemHrTv;
    this.itemDetailItemIcon = itemDetailItemIcon;
    this.itemDetailItemPaceTv = itemDetailItemPaceTv;
    this.itemDetailItemTimeTv = itemDetailItemTimeTv;
    this.itemDetailItemTitle = itemDetailItemTitle;
  }

  /**
   * The root is the root of {@code layout/item_coach_plan_detail_item.xml}.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_coach_plan_detail_item.xml}.
   */
  @NonNull
  public static ItemCoachPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_coach_plan_detail_item.xml}.
   */
  @NonNull
  public static ItemCoachPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching happens
    // in the next step, which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.item_coach_plan_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_coach_plan_detail_item.xml}.
   */
  @NonNull
  public static ItemCoachPlanDetailItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order hr, icon, pace, time, title, and id is updated before each one; if
    // both the pace and title views were absent, only the pace id would be reported, since the
    // break comes at the first miss.
    int id;
    missingId: {
      id = R.id.item_detail_item_hr_tv;
      PFMedium itemDetailItemHrTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailItemHrTv == null) {
        break missingId;
      }

      id = R.id.item_detail_item_icon;
      ImageView itemDetailItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailItemIcon == null) {
        break missingId;
      }

      id = R.id.item_detail_item_pace_tv;
      PFMedium itemDetailItemPaceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailItemPaceTv == null) {
        break missingId;
      }

      id = R.id.item_detail_item_time_tv;
      PFMedium itemDetailItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailItemTimeTv == null) {
        break missingId;
      }

      id = R.id.item_detail_item_title;
      PFMedium itemDetailItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailItemTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCoachPlanDetailItemBinding((LinearLayout) rootView, itemDetailItemHrTv,
          itemDetailItemIcon, itemDetailItemPaceTv, itemDetailItemTimeTv, itemDetailItemTitle);
    }
    // Only a break reaches here; id still holds the failed lookup, and its resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
