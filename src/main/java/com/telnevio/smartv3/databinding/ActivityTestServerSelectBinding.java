/*
 * Binds a server-choice layout to typed fields: a LinearLayout root holding four LinearLayout
 * rows, devServerLl, kaiServerLl, taoServerLl and testServerLl. inflate creates the views and
 * passes the root to bind. bind finds each row by id and throws a NullPointerException with the
 * resource name of the first one missing. The root is stored in both the private rootView_, which
 * getRoot() returns, and the public rootView.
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

public final class ActivityTestServerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout devServerLl;

  @NonNull
  public final LinearLayout kaiServerLl;

  /**
   * This points at the same LinearLayout as rootView_ and is not one of the four rows.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout taoServerLl;

  @NonNull
  public final LinearLayout testServerLl;

  private ActivityTestServerSelectBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout devServerLl, @NonNull LinearLayout kaiServerLl,
      @NonNull LinearLayout rootView, @NonNull LinearLayout taoServerLl,
      @NonNull LinearLayout testServerLl) {
    this.rootView_ = rootView_;
    this.devServerLl = devServerLl;
    this.kaiServerLl = kaiServerLl;
    this.rootView = rootView;
    this.taoServerLl = taoServerLl;
    this.testServerLl = testServerLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTestServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_server_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestServerSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // The rows are checked as dev, kai, tao, test. If dev and kai exist but tao does not, id is
    // R.id.taoServerLl when the block is left, and that name appears in the message.
    missingId: {
      id = R.id.devServerLl;
      LinearLayout devServerLl = ViewBindings.findChildViewById(rootView, id);
      if (devServerLl == null) {
        break missingId;
      }

      id = R.id.kaiServerLl;
      LinearLayout kaiServerLl = ViewBindings.findChildViewById(rootView, id);
      if (kaiServerLl == null) {
        break missingId;
      }

      // The cast sits between the kai and tao lookups. So a root that is not a LinearLayout throws
      // ClassCastException only once the first two rows have been found.
      LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.taoServerLl;
      LinearLayout taoServerLl = ViewBindings.findChildViewById(rootView, id);
      if (taoServerLl == null) {
        break missingId;
      }

      id = R.id.testServerLl;
      LinearLayout testServerLl = ViewBindings.findChildViewById(rootView, id);
      if (testServerLl == null) {
        break missingId;
      }

      return new ActivityTestServerSelectBinding((LinearLayout) rootView, devServerLl, kaiServerLl,
          rootView2, taoServerLl, testServerLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
