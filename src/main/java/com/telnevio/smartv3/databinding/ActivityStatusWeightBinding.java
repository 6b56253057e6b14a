/*
 * Binds activity_status_weight: a LinearLayout root holding a divider View named line, a TabLayout
 * and a NoScollViewPager. Both inflate overloads end in bind. bind finds line, table and
 * view_pager in order, and throws a NullPointerException naming the first one missing. When all
 * are found, it wraps them together with the root.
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

import com.google.android.material.tabs.TabLayout;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.NoScollViewPager;

public final class ActivityStatusWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View type, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout table;

  @NonNull
  public final NoScollViewPager viewPager;

  private ActivityStatusWeightBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TabLayout table, @NonNull NoScollViewPager viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.table = table;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, addView attaches the root, and parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_status_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusWeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on a break it names the first view not found. If
    // line is missing, neither table nor view_pager is searched.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.table;
      TabLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup result is cast to NoScollViewPager on assignment. A view with this id of
      // another class throws ClassCastException instead of reaching the missing-id message.
      NoScollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A non-LinearLayout root fails this cast after all three children were found.
      return new ActivityStatusWeightBinding((LinearLayout) rootView, line, table, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
