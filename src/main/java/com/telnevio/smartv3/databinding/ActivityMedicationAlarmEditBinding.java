/*
 * Inflates or wraps the medication-alarm-edit layout and exposes its repeat item and time picker
 * as typed, non-null fields. Callers either call inflate, which builds the view tree and passes it
 * to bind, or call bind directly on an existing tree. bind looks up each required child by id and
 * throws as soon as one is absent, so a returned binding always holds every field.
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
import com.telnevio.smartv3.view.AbhSettingsItem;
import com.telnevio.smartv3.view.picker.TimePicker;

public final class ActivityMedicationAlarmEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AbhSettingsItem itemRepeat;

  /**
   * Holds the same object as rootView, because bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TimePicker timePicker;

  private ActivityMedicationAlarmEditBinding(@NonNull LinearLayout rootView,
      @NonNull AbhSettingsItem itemRepeat, @NonNull LinearLayout root,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.itemRepeat = itemRepeat;
    this.root = root;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view, and the addView below does the adding. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_medication_alarm_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationAlarmEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_repeat;
      AbhSettingsItem itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new ActivityMedicationAlarmEditBinding((LinearLayout) rootView, itemRepeat, root,
          timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
