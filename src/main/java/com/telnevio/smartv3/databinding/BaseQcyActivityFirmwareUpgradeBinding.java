/*
 * Exposes the views of the base_qcy_activity_firmware_upgrade layout: a LinearLayout root, an
 * inner LinearLayout and nine TextViews. The inflate overloads create the tree and pass its root
 * to bind. bind looks up each child by ID in a fixed order and builds the binding only when all
 * ten are found. The first lookup that returns null stops the search, so later IDs are never
 * checked, and the ID it was looking for becomes part of the NullPointerException message.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class BaseQcyActivityFirmwareUpgradeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so a layout with another root class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDevInfo;

  @NonNull
  public final TextView tvAlreadyOta;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvFirmwareUpgradeTopTip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdateDesc;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private BaseQcyActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDevInfo, @NonNull TextView tvAlreadyOta, @NonNull TextView tvCurrent,
      @NonNull TextView tvFirmwareUpgradeTopTip, @NonNull TextView tvInfo,
      @NonNull TextView tvLatest, @NonNull TextView tvSpeed, @NonNull TextView tvStep,
      @NonNull TextView tvTip, @NonNull TextView tvUpdateDesc) {
    this.rootView = rootView;
    this.llDevInfo = llDevInfo;
    this.tvAlreadyOta = tvAlreadyOta;
    this.tvCurrent = tvCurrent;
    this.tvFirmwareUpgradeTopTip = tvFirmwareUpgradeTopTip;
    this.tvInfo = tvInfo;
    this.tvLatest = tvLatest;
    this.tvSpeed = tvSpeed;
    this.tvStep = tvStep;
    this.tvTip = tvTip;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseQcyActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called directly on it.
   */
  @NonNull
  public static BaseQcyActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that this method, not the inflater, decides on
    // attaching, and bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.base_qcy_activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseQcyActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the failure path after it can read the
    // last ID tried.
    int id;
    missingId: {
      id = R.id.ll_dev_info;
      // ViewBindings.findChildViewById searches under rootView and returns null, rather than
      // throwing, when no view has this ID.
      LinearLayout llDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDevInfo == null) {
        break missingId;
      }

      id = R.id.tv_already_ota;
      TextView tvAlreadyOta = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyOta == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_top_tip;
      TextView tvFirmwareUpgradeTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeTopTip == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_latest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_update_Desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, and the views are passed in the constructor's
      // parameter order.
      return new BaseQcyActivityFirmwareUpgradeBinding((LinearLayout) rootView, llDevInfo,
          tvAlreadyOta, tvCurrent, tvFirmwareUpgradeTopTip, tvInfo, tvLatest, tvSpeed, tvStep,
          tvTip, tvUpdateDesc);
    }
    // Example: if tv_step is absent, the first seven lookups succeed, id holds R.id.tv_step, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
