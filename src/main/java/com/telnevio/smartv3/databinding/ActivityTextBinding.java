/*
 * Binds a layout holding one PFMedium text view under a LinearLayout root. inflate creates the
 * views, and bind finds text_tv or throws a NullPointerException carrying its resource name. The
 * root is kept as both rootView_ for getRoot() and the public rootView.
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

public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * This is the same view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PFMedium textTv;

  private ActivityTextBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView,
      @NonNull PFMedium textTv) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException even
      // when text_tv exists.
      LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.text_tv;
      PFMedium textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The cast rootView and rootView2 are the same object, so both stored fields refer to one
      // view.
      return new ActivityTextBinding((LinearLayout) rootView, rootView2, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
