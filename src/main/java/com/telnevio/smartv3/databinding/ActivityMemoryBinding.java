/*
 * Binds the memory screen layout, giving typed access to three text views and a progress bar under
 * a LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up the four
 * children in declaration order and returns a binding only when every lookup succeeds, so callers
 * can use the fields without null checks. A missing child raises NullPointerException naming that
 * child's resource.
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

public final class ActivityMemoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium availableMemoryTv;

  @NonNull
  public final PFMedium memoryAllTv;

  @NonNull
  public final ProgressBar memoryProgress;

  @NonNull
  public final PFMedium usedMemoryTv;

  private ActivityMemoryBinding(@NonNull LinearLayout rootView,
      @NonNull PFMedium availableMemoryTv, @NonNull PFMedium memoryAllTv,
      @NonNull ProgressBar memoryProgress, @NonNull PFMedium usedMemoryTv) {
    this.rootView = rootView;
    this.availableMemoryTv = availableMemoryTv;
    this.memoryAllTv = memoryAllTv;
    this.memoryProgress = memoryProgress;
    this.usedMemoryTv = usedMemoryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_memory, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The id variable is reassigned before every lookup, so after a break it holds the id that
    // failed. For example, it holds memory_progress if that view is absent, even though the two
    // text views before it were found.
    missingId: {
      id = R.id.available_memory_tv;
      PFMedium availableMemoryTv = ViewBindings.findChildViewById(rootView, id);
      if (availableMemoryTv == null) {
        break missingId;
      }

      id = R.id.memory_all_tv;
      PFMedium memoryAllTv = ViewBindings.findChildViewById(rootView, id);
      if (memoryAllTv == null) {
        break missingId;
      }

      id = R.id.memory_progress;
      ProgressBar memoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (memoryProgress == null) {
        break missingId;
      }

      id = R.id.used_memory_tv;
      PFMedium usedMemoryTv = ViewBindings.findChildViewById(rootView, id);
      if (usedMemoryTv == null) {
        break missingId;
      }

      return new ActivityMemoryBinding((LinearLayout) rootView, availableMemoryTv, memoryAllTv,
          memoryProgress, usedMemoryTv);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
