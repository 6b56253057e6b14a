/*
 * Binds the pop_language_update_progress layout, exposing its LinearLayout root plus a
 * ProgressBar, a nested LinearLayout and four PFMedium views as final fields. Inflation produces
 * the root view, and bind resolves the six children one after another in a fixed order, stopping
 * at the first one not found. A caller holding the binding reaches every child through the fields
 * without repeating lookups, and reaches the root through getRoot.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class PopLanguageUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final LinearLayout taskPanelMusicLayout;

  @NonNull
  public final PFMedium tvName;

  @NonNull
  public final PFMedium tvProgress;

  @NonNull
  public final PFMedium tvProgressTip;

  @NonNull
  public final PFMedium tvTotalProgress;

  private PopLanguageUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull LinearLayout taskPanelMusicLayout,
      @NonNull PFMedium tvName, @NonNull PFMedium tvProgress, @NonNull PFMedium tvProgressTip,
      @NonNull PFMedium tvTotalProgress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.taskPanelMusicLayout = taskPanelMusicLayout;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvProgressTip = tvProgressTip;
    this.tvTotalProgress = tvTotalProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLanguageUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLanguageUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned view is the inflated root and not
    // the parent; attaching happens below only on request.
    View root = inflater.inflate(R.layout.pop_language_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLanguageUpdateProgressBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its resource name is reported.
    int id;
    // The six lookups run in field order and each sets id before searching, so id always names the
    // view that failed; for example, if pb_progress and task_panel_music_layout are found but
    // tv_name is not, the block exits with id set to tv_name and the later three lookups never
    // run.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.task_panel_music_layout;
      LinearLayout taskPanelMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskPanelMusicLayout == null) {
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

      id = R.id.tv_total_progress;
      PFMedium tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast still throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new PopLanguageUpdateProgressBinding((LinearLayout) rootView, pbProgress,
          taskPanelMusicLayout, tvName, tvProgress, tvProgressTip, tvTotalProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
