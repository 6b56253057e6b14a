/*
 * Wraps the no-login dialog layout, whose only required child is the confirm button. inflate
 * builds the tree and passes it to bind, which looks the button up, casts the root to LinearLayout
 * and returns a binding whose confirmBt field is never null. If the button is absent, bind throws
 * a NullPointerException carrying the resource name of its ID instead of returning.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

/**
 * {@link ViewBinding} implementation for {@code layout/dialog_user_no_login.xml}.
 */
public final class DialogUserNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The backing object for {@code @+id/confirmBt}.
   */
  @NonNull
  public final Button confirmBt;

  private DialogUserNoLoginBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBt) {
    this.rootView = rootView;
    this.confirmBt = confirmBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNoLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the break leaves the labelled block it still holds the
    // ID of the view that was not found, which the message below reports.
    missingId: {
      id = R.id.confirmBt;
      Button confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      return new DialogUserNoLoginBinding((LinearLayout) rootView, confirmBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
