/*
 * Binds the pop_list2 layout: a LinearLayout root holding six Buttons and one RecyclerView, each
 * kept in a public final field named after its id. bind fills them by looking up seven ids in a
 * set order and throws on the first miss, so a returned binding never holds a null child. The
 * inflate overloads only create the view, optionally attach it to a parent, and defer to bind.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popListAppRecording;

  @NonNull
  public final Button popListBluetoothRecording;

  @NonNull
  public final Button popListClearRecording;

  @NonNull
  public final Button popListClosure;

  @NonNull
  public final Button popListDataCancel;

  @NonNull
  public final RecyclerView popListRecycler;

  @NonNull
  public final Button popListStopPlay;

  private PopList2Binding(@NonNull LinearLayout rootView, @NonNull Button popListAppRecording,
      @NonNull Button popListBluetoothRecording, @NonNull Button popListClearRecording,
      @NonNull Button popListClosure, @NonNull Button popListDataCancel,
      @NonNull RecyclerView popListRecycler, @NonNull Button popListStopPlay) {
    this.rootView = rootView;
    this.popListAppRecording = popListAppRecording;
    this.popListBluetoothRecording = popListBluetoothRecording;
    this.popListClearRecording = popListClearRecording;
    this.popListClosure = popListClosure;
    this.popListDataCancel = popListDataCancel;
    this.popListRecycler = popListRecycler;
    this.popListStopPlay = popListStopPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent given here only shapes layout parameters; with false the returned view is the
    // pop_list2 root, which addView then attaches if asked.
    View root = inflater.inflate(R.layout.pop_list2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopList2Binding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its resource name is reported.
    int id;
    // Seven lookups guard the constructor call, and each assigns id first, so after a break id
    // holds the failing one. Example: if the four buttons up to pop_list_closure resolve but
    // pop_list_data_cancel does not, id is pop_list_data_cancel, and pop_list_recycler and
    // pop_list_stop_play are never looked up.
    missingId: {
      id = R.id.pop_list_app_recording;
      Button popListAppRecording = ViewBindings.findChildViewById(rootView, id);
      if (popListAppRecording == null) {
        break missingId;
      }

      id = R.id.pop_list_bluetooth_recording;
      Button popListBluetoothRecording = ViewBindings.findChildViewById(rootView, id);
      if (popListBluetoothRecording == null) {
        break missingId;
      }

      id = R.id.pop_list_clear_recording;
      Button popListClearRecording = ViewBindings.findChildViewById(rootView, id);
      if (popListClearRecording == null) {
        break missingId;
      }

      id = R.id.pop_list_closure;
      Button popListClosure = ViewBindings.findChildViewById(rootView, id);
      if (popListClosure == null) {
        break missingId;
      }

      id = R.id.pop_list_data_cancel;
      Button popListDataCancel = ViewBindings.findChildViewById(rootView, id);
      if (popListDataCancel == null) {
        break missingId;
      }

      id = R.id.pop_list_recycler;
      // Only the view reference is taken; this binding sets no adapter or layout manager on it.
      RecyclerView popListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popListRecycler == null) {
        break missingId;
      }

      id = R.id.pop_list_stop_play;
      Button popListStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (popListStopPlay == null) {
        break missingId;
      }

      return new PopList2Binding((LinearLayout) rootView, popListAppRecording,
          popListBluetoothRecording, popListClearRecording, popListClosure, popListDataCancel,
          popListRecycler, popListStopPlay);
    }
    // getResourceName turns the numeric id back into its package-qualified name, so the exception
    // text identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
