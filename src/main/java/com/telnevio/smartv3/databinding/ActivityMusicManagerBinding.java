/*
 * Binds the music manager layout: a RecyclerView, a TextView, a LinearLayout panel, a progress bar
 * and eight text views, under a LinearLayout root. inflate builds the view tree from the layout
 * resource and hands it to bind. bind resolves all twelve children by id in a fixed sequence and
 * constructs the binding only when every one is found. The first absent child stops the sequence
 * and produces a NullPointerException naming its resource, so a returned binding never holds a
 * null field.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ActivityMusicManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout taskPanel;

  @NonNull
  public final PFMedium tvCancel;

  @NonNull
  public final PFMedium tvFreeSpace;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public final PFMedium tvProgress;

  @NonNull
  public final PFMedium tvProgressTip;

  @NonNull
  public final PFMedium tvRetry;

  @NonNull
  public final PFMedium tvTip;

  @NonNull
  public final PFMedium tvTotalProgress;

  /**
   * Parameters follow the order in which bind resolves them, which is alphabetical by id. Adding a
   * view to the layout binding needs a matching parameter, field, assignment and lookup kept in
   * that order.
   */
  private ActivityMusicManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull ProgressBar pbProgress, @NonNull RecyclerView rv,
      @NonNull LinearLayout taskPanel, @NonNull PFMedium tvCancel,
      @NonNull PFMedium tvFreeSpace, @NonNull PFMedium tvName, @NonNull PFMedium tvProgress,
      @NonNull PFMedium tvProgressTip, @NonNull PFMedium tvRetry, @NonNull PFMedium tvTip,
      @NonNull PFMedium tvTotalProgress) {
    this.rootView = rootView;
    this.empty = empty;
    this.pbProgress = pbProgress;
    this.rv = rv;
    this.taskPanel = taskPanel;
    this.tvCancel = tvCancel;
    this.tvFreeSpace = tvFreeSpace;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvProgressTip = tvProgressTip;
    this.tvRetry = tvRetry;
    this.tvTip = tvTip;
    this.tvTotalProgress = tvTotalProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params. The explicit addView
    // does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every lookup sets id first, so a break leaves the failing id behind. For example, if
    // tv_retry is missing, the nine lookups before it have succeeded, tv_tip and tv_total_progress
    // are never searched, and the message names tv_retry.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // findChildViewById returns the view cast to the declared variable type. A view of a
      // different class under this id would therefore fail with ClassCastException rather than the
      // missing-view error.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.task_panel;
      LinearLayout taskPanel = ViewBindings.findChildViewById(rootView, id);
      if (taskPanel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PFMedium tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_free_space;
      PFMedium tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      PFMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      PFMedium tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_tip;
      PFMedium tvProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTip == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      PFMedium tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      PFMedium tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      PFMedium tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      return new ActivityMusicManagerBinding((LinearLayout) rootView, empty, pbProgress, rv,
          taskPanel, tvCancel, tvFreeSpace, tvName, tvProgress, tvProgressTip, tvRetry, tvTip,
          tvTotalProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
