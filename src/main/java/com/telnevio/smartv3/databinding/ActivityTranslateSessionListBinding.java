/*
 * Holds typed references into the session list layout: a SwipeRefreshLayout, a RecyclerView and an
 * empty-list LinearLayout. inflate creates the view tree and hands its root to bind. bind finds
 * the three children in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException that names its resource. The outer LinearLayout is stored twice, privately
 * as rootView_ for getRoot and publicly as rootView.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityTranslateSessionListBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout aiNoteEmptyListLl;

  @NonNull
  public final RecyclerView aiNoteRv;

  @NonNull
  public final SwipeRefreshLayout aiNoteSwipeRefreshLayout;

  @NonNull
  public final LinearLayout rootView;

  private ActivityTranslateSessionListBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout aiNoteEmptyListLl, @NonNull RecyclerView aiNoteRv,
      @NonNull SwipeRefreshLayout aiNoteSwipeRefreshLayout, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.aiNoteEmptyListLl = aiNoteEmptyListLl;
    this.aiNoteRv = aiNoteRv;
    this.aiNoteSwipeRefreshLayout = aiNoteSwipeRefreshLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTranslateSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate_session_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateSessionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiNoteEmptyListLl;
      LinearLayout aiNoteEmptyListLl = ViewBindings.findChildViewById(rootView, id);
      if (aiNoteEmptyListLl == null) {
        break missingId;
      }

      id = R.id.aiNoteRv;
      RecyclerView aiNoteRv = ViewBindings.findChildViewById(rootView, id);
      if (aiNoteRv == null) {
        break missingId;
      }

      id = R.id.aiNoteSwipeRefreshLayout;
      SwipeRefreshLayout aiNoteSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiNoteSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens after all three lookups, so a missing child is reported before a
      // root of the wrong class would raise ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityTranslateSessionListBinding((LinearLayout) rootView, aiNoteEmptyListLl,
          aiNoteRv, aiNoteSwipeRefreshLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
