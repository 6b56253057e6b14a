/*
 * Binds a file-manager layout to typed fields. These are an empty-state text view, a search
 * EditText with clear and search icons, a RecyclerView, a SwipeRefreshLayout and a share
 * LinearLayout. inflate builds the views and hands the root to bind, which resolves seven children
 * by id in a fixed order. bind throws a NullPointerException with the resource name of the first
 * child that is absent. The root is held twice: privately for getRoot() and publicly as rootView.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ActivityTeraBoxFileManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final PFMedium emptyView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText teraBoxFileEt;

  @NonNull
  public final ImageView teraBoxFileEtClear;

  @NonNull
  public final RecyclerView teraBoxFileRecycler;

  @NonNull
  public final ImageView teraBoxFileSearch;

  @NonNull
  public final SwipeRefreshLayout teraBoxFileSrf;

  @NonNull
  public final LinearLayout teraBoxShareLayout;

  private ActivityTeraBoxFileManagerBinding(@NonNull LinearLayout rootView_,
      @NonNull PFMedium emptyView, @NonNull LinearLayout rootView, @NonNull EditText teraBoxFileEt,
      @NonNull ImageView teraBoxFileEtClear, @NonNull RecyclerView teraBoxFileRecycler,
      @NonNull ImageView teraBoxFileSearch, @NonNull SwipeRefreshLayout teraBoxFileSrf,
      @NonNull LinearLayout teraBoxShareLayout) {
    this.rootView_ = rootView_;
    this.emptyView = emptyView;
    this.rootView = rootView;
    this.teraBoxFileEt = teraBoxFileEt;
    this.teraBoxFileEtClear = teraBoxFileEtClear;
    this.teraBoxFileRecycler = teraBoxFileRecycler;
    this.teraBoxFileSearch = teraBoxFileSearch;
    this.teraBoxFileSrf = teraBoxFileSrf;
    this.teraBoxShareLayout = teraBoxShareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTeraBoxFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeraBoxFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tera_box_file_manager, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeraBoxFileManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Each failed lookup leaves id at the view just tried. For example, if empty_view and
    // tera_box_file_et are found but tera_box_file_et_clear is absent, the message names
    // R.id.tera_box_file_et_clear.
    missingId: {
      id = R.id.empty_view;
      PFMedium emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast comes after the empty_view lookup but before the others. So a non-LinearLayout
      // root whose empty_view is present throws ClassCastException before the remaining ids are
      // checked.
      LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.tera_box_file_et;
      EditText teraBoxFileEt = ViewBindings.findChildViewById(rootView, id);
      if (teraBoxFileEt == null) {
        break missingId;
      }

      id = R.id.tera_box_file_et_clear;
      ImageView teraBoxFileEtClear = ViewBindings.findChildViewById(rootView, id);
      if (teraBoxFileEtClear == null) {
        break missingId;
      }

      id = R.id.tera_box_file_recycler;
      RecyclerView teraBoxFileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teraBoxFileRecycler == null) {
        break missingId;
      }

      id = R.id.tera_box_file_search;
      ImageView teraBoxFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (teraBoxFileSearch == null) {
        break missingId;
      }

      id = R.id.tera_box_file_srf;
      SwipeRefreshLayout teraBoxFileSrf = ViewBindings.findChildViewById(rootView, id);
      if (teraBoxFileSrf == null) {
        break missingId;
      }

      // The share layout is found as a view under the root, so it is a different view from
      // rootView2.
      id = R.id.tera_box_share_layout;
      LinearLayout teraBoxShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (teraBoxShareLayout == null) {
        break missingId;
      }

      // The root appears twice in the argument list, once cast for rootView_ and once as
      // rootView2, so both fields end up pointing at one view.
      return new ActivityTeraBoxFileManagerBinding((LinearLayout) rootView, emptyView, rootView2,
          teraBoxFileEt, teraBoxFileEtClear, teraBoxFileRecycler, teraBoxFileSearch, teraBoxFileSrf,
          teraBoxShareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
