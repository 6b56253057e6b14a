/*
 * Wraps an inflated item_coaching_segment layout whose SwipeLayout root holds a
 * CompletionValueView, two ImageViews and three FontTextViews. Both inflate overloads end in bind,
 * which resolves the six children by id in a fixed order and also exposes the root itself as the
 * swipeLayout field. The binding is built only when all six lookups succeed. The first miss ends
 * bind with a NullPointerException naming that id.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.CompletionValueView;
import com.telnevio.smartv3.view.swipelist.SwipeLayout;
import com.telnevio.smartv3.view.text.FontTextView;

/**
 * {@link ViewBinding} implementation for {@code layout/item_coaching_segment.xml}.
 */
public final class ItemCoachingSegmentBinding implements ViewBinding {
  /**
   * Holds the same object as swipeLayout; bind passes the root for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * The backing object for {@code @+id/completion_value}.
   */
  @NonNull
  public final CompletionValueView completionValue;

  /**
   * The backing object for {@code @+id/iv_activity}.
   */
  @NonNull
  public final ImageView ivActivity;

  /**
   * The backing object for {@code @+id/iv_reorder}.
   */
  @NonNull
  public final ImageView ivReorder;

  /**
   * The backing object for {@code @+id/swipe_layout}.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * The backing object for {@code @+id/tv_completion_condition}.
   */
  @NonNull
  public final FontTextView tvCompletionCondition;

  /**
   * The backing object for {@code @+id/tv_name}.
   */
  @NonNull
  public final FontTextView tvName;

  /**
   * The backing object for {@code @+id/tv_stage}.
   */
  @NonNull
  public final FontTextView tvStage;

  /**
   * Private, so every instance comes from bind once all six children are found.
   */
  private ItemCoachingSegmentBinding(@NonNull SwipeLayout rootView,
      @NonNull CompletionValueView completionValue, @NonNull ImageView ivActivity,
      @NonNull ImageView ivReorder, @NonNull SwipeLayout swipeLayout,
      @NonNull FontTextView tvCompletionCondition, @NonNull FontTextView tvName,
      @NonNull FontTextView tvStage) {
    this.rootView = rootView;
    this.completionValue = completionValue;
    this.ivActivity = ivActivity;
    this.ivReorder = ivReorder;
    this.swipeLayout = swipeLayout;
    this.tvCompletionCondition = tvCompletionCondition;
    this.tvName = tvName;
    this.tvStage = tvStage;
  }

  /**
   * The root is the root of {@code layout/item_coaching_segment.xml}.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@code layout/item_coaching_segment.xml}.
   */
  @NonNull
  public static ItemCoachingSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code layout/item_coaching_segment.xml}.
   */
  @NonNull
  public static ItemCoachingSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done in the next step, so
    // attachToParent true needs a non-null parent.
    View view = inflater.inflate(R.layout.item_coaching_segment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds instance of {@code layout/item_coaching_segment.xml}.
   */
  @NonNull
  public static ItemCoachingSegmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves it naming the child that returned null.
    int id;
    missingId: {
      id = R.id.completion_value;
      CompletionValueView completionValue = ViewBindings.findChildViewById(rootView, id);
      if (completionValue == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.iv_reorder;
      ImageView ivReorder = ViewBindings.findChildViewById(rootView, id);
      if (ivReorder == null) {
        break missingId;
      }

      // swipeLayout is the root cast to SwipeLayout, not searched, so this step cannot break and
      // does not touch id; if tv_name is missing later, id moves on to R.id.tv_name and that is
      // what gets reported.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_completion_condition;
      FontTextView tvCompletionCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionCondition == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      FontTextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      // The root is cast a second time here and stored as rootView, so rootView and swipeLayout
      // end up as the same object.
      return new ItemCoachingSegmentBinding((SwipeLayout) rootView, completionValue, ivActivity,
          ivReorder, swipeLayout, tvCompletionCondition, tvName, tvStage);
    }
    // Reached only through a break; the failed id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
