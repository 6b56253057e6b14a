/*
 * Binds layout_online_watchface_category_head: a LinearLayout root holding two PFMedium views,
 * tv_name and watchface_more_tv. inflate creates the tree and forwards it to bind. bind looks up
 * each child by id in order and returns a complete binding, or throws with the name of the first
 * id it could not find. The binding keeps direct references to these views and does no further
 * work.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class LayoutOnlineWatchfaceCategoryHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public final PFMedium watchfaceMoreTv;

  private LayoutOnlineWatchfaceCategoryHeadBinding(@NonNull LinearLayout rootView,
      @NonNull PFMedium tvName, @NonNull PFMedium watchfaceMoreTv) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.watchfaceMoreTv = watchfaceMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineWatchfaceCategoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlineWatchfaceCategoryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for the root's layout params here. Attaching is a separate,
    // optional step.
    View root = inflater.inflate(R.layout.layout_online_watchface_category_head, parent, false);
    // Requesting attachment with a null parent fails, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlineWatchfaceCategoryHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // The search covers only views beneath rootView, so a matching id elsewhere in the window
      // does not satisfy it.
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id = R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // A break here means tv_name was found, so the error reports watchface_more_tv.
      PFMedium watchfaceMoreTv = ViewBindings.findChildViewById(rootView, id = R.id.watchface_more_tv);
      if (watchfaceMoreTv == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException after both lookups succeed.
      return new LayoutOnlineWatchfaceCategoryHeadBinding((LinearLayout) rootView, tvName,
          watchfaceMoreTv);
    }
    // The message carries the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
