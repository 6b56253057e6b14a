/*
 * Gives typed access to the eight views that bind requires in the weight_measure_history_item
 * layout, under a RelativeLayout root: an ImageButton, two ImageViews, two LinearLayouts and three
 * DINCondBold text views. Both inflate overloads inflate that layout and call bind. bind finds
 * each view by ID in a fixed order and only then reaches the private constructor, so every field
 * of a returned binding is non-null.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.DINCondBold;

public final class WeightMeasureHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btDeleteWeightRecord;

  @NonNull
  public final ImageView ivMeasureItemRight;

  @NonNull
  public final ImageView ivMeasureType;

  @NonNull
  public final LinearLayout llItemPanel;

  @NonNull
  public final LinearLayout menuWrapLayout;

  @NonNull
  public final DINCondBold tvBfrValue;

  @NonNull
  public final DINCondBold tvBmiValue;

  @NonNull
  public final DINCondBold tvWeightValue;

  /**
   * Private, so bind is the sole way to build an instance; arguments arrive in the same order bind
   * looks the views up.
   */
  private WeightMeasureHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btDeleteWeightRecord, @NonNull ImageView ivMeasureItemRight,
      @NonNull ImageView ivMeasureType, @NonNull LinearLayout llItemPanel,
      @NonNull LinearLayout menuWrapLayout, @NonNull DINCondBold tvBfrValue,
      @NonNull DINCondBold tvBmiValue, @NonNull DINCondBold tvWeightValue) {
    this.rootView = rootView;
    this.btDeleteWeightRecord = btDeleteWeightRecord;
    this.ivMeasureItemRight = ivMeasureItemRight;
    this.ivMeasureType = ivMeasureType;
    this.llItemPanel = llItemPanel;
    this.menuWrapLayout = menuWrapLayout;
    this.tvBfrValue = tvBfrValue;
    this.tvBmiValue = tvBmiValue;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightMeasureHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the item's root is created detached and without container
    // LayoutParams. A caller that supplies a parent gets LayoutParams built for it instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightMeasureHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root that bind needs
    // rather than the parent. Attaching, when asked, goes through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.weight_measure_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightMeasureHistoryItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      // Lookups run from bt_delete_weight_record to tv_weightValue, and only the first absent ID
      // is reported; later IDs are not searched once one is missing.
      id = R.id.bt_delete_weight_record;
      ImageButton btDeleteWeightRecord = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteWeightRecord == null) {
        break missingId;
      }

      id = R.id.iv_measure_item_right;
      ImageView ivMeasureItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureItemRight == null) {
        break missingId;
      }

      id = R.id.iv_measure_type;
      ImageView ivMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureType == null) {
        break missingId;
      }

      id = R.id.ll_item_panel;
      LinearLayout llItemPanel = ViewBindings.findChildViewById(rootView, id);
      if (llItemPanel == null) {
        break missingId;
      }

      id = R.id.menu_wrap_layout;
      LinearLayout menuWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuWrapLayout == null) {
        break missingId;
      }

      id = R.id.tv_bfrValue;
      DINCondBold tvBfrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBfrValue == null) {
        break missingId;
      }

      id = R.id.tv_bmiValue;
      DINCondBold tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tv_weightValue;
      DINCondBold tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, matching the type getRoot returns.
      return new WeightMeasureHistoryItemBinding((RelativeLayout) rootView, btDeleteWeightRecord,
          ivMeasureItemRight, ivMeasureType, llItemPanel, menuWrapLayout, tvBfrValue, tvBmiValue,
          tvWeightValue);
    }
    // For example, if ll_item_panel is absent, the first three views are found, id is left at
    // R.id.ll_item_panel, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
