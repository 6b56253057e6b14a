/*
 * Gives typed access to the single ll_choices LinearLayout inside the pop_choice_asrmethod_set
 * layout, whose root is also a LinearLayout. Both inflate overloads end in bind, which finds that
 * child before the object is built, so a returned binding always holds it.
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

public final class PopChoiceAsrmethodSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChoices;

  private PopChoiceAsrmethodSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChoices) {
    this.rootView = rootView;
    this.llChoices = llChoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChoiceAsrmethodSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChoiceAsrmethodSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that suit that container; the attaching
    // happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_choice_asrmethod_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChoiceAsrmethodSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The single lookup either returns the binding or breaks out with id still set to ll_choices
    // for the error message.
    missingId: {
      id = R.id.ll_choices;
      LinearLayout llChoices = ViewBindings.findChildViewById(rootView, id);
      if (llChoices == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopChoiceAsrmethodSetBinding((LinearLayout) rootView, llChoices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
