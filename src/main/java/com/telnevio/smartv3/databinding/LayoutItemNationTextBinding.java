/*
 * Binds layout_item_nation_text: a RelativeLayout root holding an ImageView and a TextView, both
 * found by id. inflate creates the tree and passes it to bind. bind looks up the children in a
 * fixed order and returns a binding only when both exist, so no instance ever has a null field.
 * Code that already holds an inflated view of this layout can call bind directly.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class LayoutItemNationTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkSelectedIcon;

  @NonNull
  public final TextView itemContent;

  private LayoutItemNationTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkSelectedIcon, @NonNull TextView itemContent) {
    this.rootView = rootView;
    this.checkSelectedIcon = checkSelectedIcon;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.layout_item_nation_text, parent, false);
    // A null parent combined with attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNationTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // check_selected_icon is checked first. If both children are missing, the exception names
      // this id.
      ImageView checkSelectedIcon = ViewBindings.findChildViewById(rootView, id = R.id.check_selected_icon);
      if (checkSelectedIcon == null) {
        break missingId;
      }

      // This line runs only after the icon was found, so a break here always reports item_content.
      TextView itemContent = ViewBindings.findChildViewById(rootView, id = R.id.item_content);
      if (itemContent == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a RelativeLayout. Any other type throws
      // ClassCastException, even after both lookups succeed.
      return new LayoutItemNationTextBinding((RelativeLayout) rootView, checkSelectedIcon,
          itemContent);
    }
    // id is definitely assigned here, since every break follows an assignment made inside a lookup
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
