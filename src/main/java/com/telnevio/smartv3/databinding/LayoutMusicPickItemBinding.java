/*
 * Binds layout_music_pick_item: a RelativeLayout root holding an AppCompatCheckBox and two
 * TextViews. inflate creates the view and hands it to bind. bind resolves the three children in
 * order: cbSelectedState, then tvName, then tvTitle. The binding is built only when all three are
 * present. Its fields are final, so a binding keeps the same views for its whole life.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class LayoutMusicPickItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectedState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private LayoutMusicPickItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSelectedState, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelectedState = cbSelectedState;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point. Adding the root to the parent
    // is a separate step, done only when requested.
    View root = inflater.inflate(R.layout.layout_music_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPickItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so the failure path knows which one was last
      // tried.
      AppCompatCheckBox cbSelectedState = ViewBindings.findChildViewById(rootView, id = R.id.cbSelectedState);
      if (cbSelectedState == null) {
        break missingId;
      }

      // Example: if tvName is absent, id equals R.id.tvName at the break. The exception names
      // tvName, and tvTitle is never looked up.
      TextView tvName = ViewBindings.findChildViewById(rootView, id = R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // tvTitle is the last child checked, so a failure here means the first two were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because it has no id lookup of its own.
      return new LayoutMusicPickItemBinding((RelativeLayout) rootView, cbSelectedState, tvName,
          tvTitle);
    }
    // getResourceName turns the failing int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
