/*
 * Binds activity_stock_add: a LinearLayout root with an ImageView, a TextView, a ListView, an
 * EditText and a Button. Either inflate overload ends in bind. bind finds the five children by id
 * and throws a NullPointerException naming the first missing one. The root is reachable both
 * through getRoot, which is backed by rootLayout, and through the public rootView field. Both hold
 * the same object.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityStockAddBinding implements ViewBinding {
  /**
   * Named rootLayout because the public field rootView already uses that name. getRoot returns
   * this field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView clearEditTvImg;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView listView;

  /**
   * The same instance as rootLayout. bind passes it as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText stockAddEdit;

  @NonNull
  public final Button stockSearchBtn;

  private ActivityStockAddBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView clearEditTvImg, @NonNull TextView empty, @NonNull ListView listView,
      @NonNull LinearLayout rootView, @NonNull EditText stockAddEdit,
      @NonNull Button stockSearchBtn) {
    this.rootLayout = rootLayout;
    this.clearEditTvImg = clearEditTvImg;
    this.empty = empty;
    this.listView = listView;
    this.rootView = rootView;
    this.stockAddEdit = stockAddEdit;
    this.stockSearchBtn = stockSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStockAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does so when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_stock_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and set id first. If stock_search_btn alone is absent, every
    // earlier lookup succeeds and id ends as R.id.stock_search_btn.
    missingId: {
      id = R.id.clear_edit_tv_img;
      ImageView clearEditTvImg = ViewBindings.findChildViewById(rootView, id);
      if (clearEditTvImg == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The trailing underscore avoids a clash with the rootView parameter. The cast sits between
      // lookups, so a root that is not a LinearLayout throws ClassCastException only after the
      // first three children were found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.stock_add_edit;
      EditText stockAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (stockAddEdit == null) {
        break missingId;
      }

      id = R.id.stock_search_btn;
      Button stockSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (stockSearchBtn == null) {
        break missingId;
      }

      // The first argument casts rootView again, which yields the same object as rootView_.
      return new ActivityStockAddBinding((LinearLayout) rootView, clearEditTvImg, empty, listView,
          rootView_, stockAddEdit, stockSearchBtn);
    }
    // The resource name, of the form package:id/entry, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
