/*
 * Binds layout_online_watchface_banner_head, whose root view is itself the Banner. There are no
 * child lookups and no missing-view error path. inflate builds the view and passes it to bind,
 * which only checks for null and casts.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;
import com.youth.banner.Banner;

public final class LayoutOnlineWatchfaceBannerHeadBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private LayoutOnlineWatchfaceBannerHeadBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineWatchfaceBannerHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlineWatchfaceBannerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. It receives the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_online_watchface_banner_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlineWatchfaceBannerHeadBinding bind(@NonNull View rootView) {
    // Apart from the cast, this is the only check bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a Banner, the cast throws ClassCastException.
    Banner banner = (Banner) rootView;
    // One object is passed twice, so getRoot() and the banner field return the same instance.
    return new LayoutOnlineWatchfaceBannerHeadBinding(banner, banner);
  }
}
