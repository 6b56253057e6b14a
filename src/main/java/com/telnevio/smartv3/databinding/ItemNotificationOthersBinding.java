/*
 * Gives typed access to the item_notification_others layout: a LinearLayout root with an
 * AppCompatCheckBox, an ImageView and a PFMedium view. Both inflate overloads delegate to bind.
 * bind builds the binding through the private constructor only after every id resolves; otherwise
 * it throws a NullPointerException naming the first id that did not.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ItemNotificationOthersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkEnabled;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public static ItemNotificationOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a root with no container layout parameters that is attached nowhere.
    // The caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout parameters here. addView runs below when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_others, parent, false);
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

  private ItemNotificationOthersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkEnabled, @NonNull ImageView ivIcon, @NonNull PFMedium tvName) {
    this.rootView = rootView;
    this.checkEnabled = checkEnabled;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Stops at the first missing id in the order check_enabled, iv_icon, tv_name. For example, if
   * iv_icon is absent, tv_name is never searched and the message names iv_icon.
   */
  @NonNull
  public static ItemNotificationOthersBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.check_enabled;
      AppCompatCheckBox checkEnabled = ViewBindings.findChildViewById(rootView, id);
      if (checkEnabled == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNotificationOthersBinding((LinearLayout) rootView, checkEnabled, ivIcon,
          tvName);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
