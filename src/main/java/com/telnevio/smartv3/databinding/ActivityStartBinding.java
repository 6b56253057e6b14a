/*
 * Wraps the inflated activity_start layout and gives typed access to its RelativeLayout root, one
 * NestedScrollView and six RelativeLayout children. Both inflate overloads end in bind. bind looks
 * up each child by id and builds the instance only when all seven are found. If any is absent, it
 * throws a NullPointerException that names the missing view. The public fields and getRoot never
 * change after construction.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout QQRl;

  @NonNull
  public final RelativeLayout faceBookRl;

  @NonNull
  public final RelativeLayout googleRl;

  @NonNull
  public final NestedScrollView rv;

  @NonNull
  public final RelativeLayout twitterRl;

  @NonNull
  public final RelativeLayout weChatRl;

  @NonNull
  public final RelativeLayout weiBoRl;

  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout QQRl,
      @NonNull RelativeLayout faceBookRl, @NonNull RelativeLayout googleRl,
      @NonNull NestedScrollView rv, @NonNull RelativeLayout twitterRl,
      @NonNull RelativeLayout weChatRl, @NonNull RelativeLayout weiBoRl) {
    this.rootView = rootView;
    this.QQRl = QQRl;
    this.faceBookRl = faceBookRl;
    this.googleRl = googleRl;
    this.rv = rv;
    this.twitterRl = twitterRl;
    this.weChatRl = weChatRl;
    this.weiBoRl = weiBoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when a parent is given, so the parent only supplies
    // layout params. addView below attaches the root when asked. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each one sets id before it searches. After a break, id
    // therefore holds the first missing view. For example, if googleRl is absent while QQRl and
    // faceBookRl exist, the later lookups never run and the message names googleRl.
    missingId: {
      id = R.id.QQRl;
      RelativeLayout QQRl = ViewBindings.findChildViewById(rootView, id);
      if (QQRl == null) {
        break missingId;
      }

      id = R.id.faceBookRl;
      RelativeLayout faceBookRl = ViewBindings.findChildViewById(rootView, id);
      if (faceBookRl == null) {
        break missingId;
      }

      id = R.id.googleRl;
      RelativeLayout googleRl = ViewBindings.findChildViewById(rootView, id);
      if (googleRl == null) {
        break missingId;
      }

      id = R.id.rv;
      NestedScrollView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.twitterRl;
      RelativeLayout twitterRl = ViewBindings.findChildViewById(rootView, id);
      if (twitterRl == null) {
        break missingId;
      }

      id = R.id.weChatRl;
      RelativeLayout weChatRl = ViewBindings.findChildViewById(rootView, id);
      if (weChatRl == null) {
        break missingId;
      }

      id = R.id.weiBoRl;
      RelativeLayout weiBoRl = ViewBindings.findChildViewById(rootView, id);
      if (weiBoRl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityStartBinding((RelativeLayout) rootView, QQRl, faceBookRl, googleRl, rv,
          twitterRl, weChatRl, weiBoRl);
    }
    // getResourceName returns a string of the form package:id/entry, for example ending in
    // id/weiBoRl. That string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
