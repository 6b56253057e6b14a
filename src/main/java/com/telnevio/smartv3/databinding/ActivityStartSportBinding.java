/*
 * Binds activity_start_sport: a LinearLayout root, a TabLayout and a ViewPager. Both inflate
 * overloads end in bind, which resolves the two children by id. bind then builds the binding, or
 * throws a NullPointerException naming the first missing child. The root is exposed twice, through
 * getRoot and through the public root field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnevio.smartv3.R;

public final class ActivityStartSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout table;

  @NonNull
  public final ViewPager viewPager;

  private ActivityStartSportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TabLayout table, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.root = root;
    this.table = table;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView below does so when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_start_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartSportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This needs no lookup because it is rootView itself. A root that is not a LinearLayout
      // fails this cast with ClassCastException before any child is searched.
      LinearLayout root = (LinearLayout) rootView;

      // Only table and view_pager can be missing. If table is absent, id stays R.id.table and the
      // message names it, and view_pager is never checked.
      id = R.id.table;
      TabLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityStartSportBinding((LinearLayout) rootView, root, table, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
