/*
 * Holds the device_item_game_store layout's views: inflate builds the tree from the layout
 * resource, and bind pulls out the required ImageView game_store_icon next to the LinearLayout
 * root. A missing icon makes bind throw a NullPointerException that names its ID.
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

public final class DeviceItemGameStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID game_store_icon.
   */
  @NonNull
  public final ImageView gameStoreIcon;

  @NonNull
  public static DeviceItemGameStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs the root's layout params unless attachToParent is true, in which case the
   * root is added to it after inflation.
   */
  @NonNull
  public static DeviceItemGameStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_game_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DeviceItemGameStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameStoreIcon) {
    this.rootView = rootView;
    this.gameStoreIcon = gameStoreIcon;
  }

  @NonNull
  public static DeviceItemGameStoreBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.game_store_icon;
      ImageView gameStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameStoreIcon == null) {
        break missingId;
      }

      return new DeviceItemGameStoreBinding((LinearLayout) rootView, gameStoreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
