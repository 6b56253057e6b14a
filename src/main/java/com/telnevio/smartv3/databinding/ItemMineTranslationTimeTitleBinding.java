/*
 * Gives typed access to three TextViews of the item_mine_translation_time_title layout, rooted at
 * a LinearLayout. The inflate overloads create the tree and pass its root to bind. bind looks the
 * views up by id and constructs the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ItemMineTranslationTimeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translationAddTimeTv;

  @NonNull
  public static ItemMineTranslationTimeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTranslationTimeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout parameters. The view is added
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_translation_time_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemMineTranslationTimeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alert, @NonNull TextView title, @NonNull TextView translationAddTimeTv) {
    this.rootView = rootView;
    this.alert = alert;
    this.title = title;
    this.translationAddTimeTv = translationAddTimeTv;
  }

  /**
   * Ids are checked in the order alert, title, translationAddTimeTv. If alert and title are found
   * but R.id.translationAddTimeTv is not, the exception message names translationAddTimeTv and no
   * binding is created.
   */
  @NonNull
  public static ItemMineTranslationTimeTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translationAddTimeTv;
      TextView translationAddTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (translationAddTimeTv == null) {
        break missingId;
      }

      return new ItemMineTranslationTimeTitleBinding((LinearLayout) rootView, alert, title,
          translationAddTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
