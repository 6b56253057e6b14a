/*
 * Binds the item_watchface_pointer_select_r layout to typed fields: two ImageViews under a
 * RelativeLayout root, plus rv, which is that root itself. The inflate overloads build the view
 * tree and hand it to bind, which checks each required child in order and throws if one is absent.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ItemWatchfacePointerSelectRBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pointerIv;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final ImageView selectStatus;

  private ItemWatchfacePointerSelectRBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pointerIv, @NonNull RelativeLayout rv, @NonNull ImageView selectStatus) {
    this.rootView = rootView;
    this.pointerIv = pointerIv;
    this.rv = rv;
    this.selectStatus = selectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchfacePointerSelectRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchfacePointerSelectRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_watchface_pointer_select_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchfacePointerSelectRBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.pointerIv;
      ImageView pointerIv = ViewBindings.findChildViewById(rootView, id);
      if (pointerIv == null) {
        break missingId;
      }

      RelativeLayout rv = (RelativeLayout) rootView;

      id = R.id.selectStatus;
      ImageView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      return new ItemWatchfacePointerSelectRBinding((RelativeLayout) rootView, pointerIv, rv,
          selectStatus);
    }
    // Reached only by a break, so id names the lookup that failed. If pointerIv is found but
    // selectStatus is not, selectStatus is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
