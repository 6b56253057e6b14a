/*
 * Wraps the status_item_xmly_audio layout and exposes only its LinearLayout root. inflate builds
 * and optionally attaches the tree, and bind finds no child views, so it fails only on a null or
 * non-LinearLayout root.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class StatusItemXmlyAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StatusItemXmlyAudioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemXmlyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemXmlyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root goes to bind, not the parent, because inflation does not attach; addView with a
    // null parent throws.
    View root = inflater.inflate(R.layout.status_item_xmly_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemXmlyAudioBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatusItemXmlyAudioBinding((LinearLayout) rootView);
  }
}
