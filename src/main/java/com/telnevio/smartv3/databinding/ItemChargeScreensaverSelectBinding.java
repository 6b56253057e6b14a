/*
 * Wraps an inflated item_charge_screensaver_select layout whose RelativeLayout root carries an
 * ImageViewRound and an ImageView. Both inflate overloads end in bind, which looks up the two
 * children by id and exposes the root twice, as getRoot and as the rv field. If a child is
 * missing, bind throws a NullPointerException naming its id.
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
import com.telnevio.smartv3.view.ImageViewRound;

/**
 * {@link ViewBinding} implementation for {@code layout/item_charge_screensaver_select.xml}.
 */
public final class ItemChargeScreensaverSelectBinding implements ViewBinding {
  /**
   * Holds the same object as rv; bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The backing object for {@code @+id/iv}.
   */
  @NonNull
  public final ImageViewRound iv;

  /**
   * The backing object for {@code @+id/rv}.
   */
  @NonNull
  public final RelativeLayout rv;

  /**
   * The backing object for {@code @+id/selectStatus}.
   */
  @NonNull
  public final ImageView selectStatus;

  /**
   * Private, so instances exist only after bind has found iv and selectStatus.
   */
  private ItemChargeScreensaverSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewRound iv, @NonNull RelativeLayout rv, @NonNull ImageView selectStatus) {
    this.rootView = rootView;
    this.iv = iv;
    this.rv = rv;
    this.selectStatus = selectStatus;
  }

  /**
   * The root is the root of {@code layout/item_charge_screensaver_select.xml}.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_charge_screensaver_select.xml}.
   */
  @NonNull
  public static ItemChargeScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_charge_screensaver_select.xml}.
   */
  @NonNull
  public static ItemChargeScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching is done below, so attachToParent true
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.item_charge_screensaver_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_charge_screensaver_select.xml}.
   */
  @NonNull
  public static ItemChargeScreensaverSelectBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves it naming the child that returned null.
    int id;
    missingId: {
      id = R.id.iv;
      ImageViewRound iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // rv is the root view itself, cast rather than searched, so this step cannot break out and
      // leaves id unchanged; a non-RelativeLayout root fails here with a ClassCastException.
      RelativeLayout rv = (RelativeLayout) rootView;

      id = R.id.selectStatus;
      ImageView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      return new ItemChargeScreensaverSelectBinding((RelativeLayout) rootView, iv, rv, selectStatus);
    }
    // Reached only through a break; the missing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
