/*
 * Gives typed access to the ImageButton btnDelete and the PFMedium view tv of the item_music
 * layout, rooted at a LinearLayout. Both inflate overloads end in bind, which requires both ids
 * and throws a NullPointerException naming the first one missing.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final PFMedium tv;

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Adding the view is a separate step below,
    // and it throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_music, parent, false);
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

  private ItemMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull PFMedium tv) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tv = tv;
  }

  /**
   * R.id.btn_delete is checked before R.id.tv, so when both are absent the message names
   * btn_delete. A root that is not a LinearLayout fails the cast after both lookups.
   */
  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv;
      PFMedium tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemMusicBinding((LinearLayout) rootView, btnDelete, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
