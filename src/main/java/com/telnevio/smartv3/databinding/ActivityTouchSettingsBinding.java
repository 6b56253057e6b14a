/*
 * Wraps the touch settings layout so callers get typed references to its panel, three
 * AbhSettingsItem rows and six AbhSettingsHeader views without repeated lookups. Either inflate
 * overload builds the tree from R.layout.activity_touch_settings and hands its root to bind. bind
 * resolves every child by id, checks that each is present and passes them all to the private
 * constructor. The resulting object only holds final references, so callers read the fields
 * directly.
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
import com.telnevio.smartv3.view.AbhSettingsHeader;
import com.telnevio.smartv3.view.AbhSettingsItem;
import com.telnevio.smartv3.view.SettingsPanel;

public final class ActivityTouchSettingsBinding implements ViewBinding {
  /**
   * Outer view returned by getRoot; bind passes the same cast view for this field and for the
   * public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsPanel itemContainer;

  @NonNull
  public final AbhSettingsItem itemDouble;

  @NonNull
  public final AbhSettingsHeader itemHeader;

  @NonNull
  public final AbhSettingsHeader itemHeaderCustom;

  @NonNull
  public final AbhSettingsHeader itemHeaderMusic;

  @NonNull
  public final AbhSettingsHeader itemHeaderPhoto;

  @NonNull
  public final AbhSettingsHeader itemHeaderSlide;

  @NonNull
  public final AbhSettingsHeader itemHeaderTouchRepair;

  @NonNull
  public final AbhSettingsItem itemLong;

  @NonNull
  public final AbhSettingsItem itemSingle;

  @NonNull
  public final LinearLayout root;

  private ActivityTouchSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsPanel itemContainer, @NonNull AbhSettingsItem itemDouble,
      @NonNull AbhSettingsHeader itemHeader, @NonNull AbhSettingsHeader itemHeaderCustom,
      @NonNull AbhSettingsHeader itemHeaderMusic, @NonNull AbhSettingsHeader itemHeaderPhoto,
      @NonNull AbhSettingsHeader itemHeaderSlide, @NonNull AbhSettingsHeader itemHeaderTouchRepair,
      @NonNull AbhSettingsItem itemLong, @NonNull AbhSettingsItem itemSingle,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemDouble = itemDouble;
    this.itemHeader = itemHeader;
    this.itemHeaderCustom = itemHeaderCustom;
    this.itemHeaderMusic = itemHeaderMusic;
    this.itemHeaderPhoto = itemHeaderPhoto;
    this.itemHeaderSlide = itemHeaderSlide;
    this.itemHeaderTouchRepair = itemHeaderTouchRepair;
    this.itemLong = itemLong;
    this.itemSingle = itemSingle;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the return value is the layout's own root and not the
    // parent, then attaches by hand below; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_touch_settings, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first absent view in this fixed order, and later views are not searched.
    missingId: {
      id = R.id.item_container;
      // A null result means no view below rootView has this id; a view with the id but of another
      // class fails the assignment with ClassCastException instead.
      SettingsPanel itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_double;
      AbhSettingsItem itemDouble = ViewBindings.findChildViewById(rootView, id);
      if (itemDouble == null) {
        break missingId;
      }

      id = R.id.item_header;
      AbhSettingsHeader itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }

      id = R.id.item_header_custom;
      AbhSettingsHeader itemHeaderCustom = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderCustom == null) {
        break missingId;
      }

      id = R.id.item_header_music;
      AbhSettingsHeader itemHeaderMusic = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderMusic == null) {
        break missingId;
      }

      id = R.id.item_header_photo;
      AbhSettingsHeader itemHeaderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderPhoto == null) {
        break missingId;
      }

      id = R.id.item_header_slide;
      AbhSettingsHeader itemHeaderSlide = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderSlide == null) {
        break missingId;
      }

      id = R.id.item_header_touch_repair;
      AbhSettingsHeader itemHeaderTouchRepair = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderTouchRepair == null) {
        break missingId;
      }

      id = R.id.item_long;
      AbhSettingsItem itemLong = ViewBindings.findChildViewById(rootView, id);
      if (itemLong == null) {
        break missingId;
      }

      id = R.id.item_single;
      AbhSettingsItem itemSingle = ViewBindings.findChildViewById(rootView, id);
      if (itemSingle == null) {
        break missingId;
      }

      // Runs only after all ten children were found, and throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityTouchSettingsBinding((LinearLayout) rootView, itemContainer, itemDouble,
          itemHeader, itemHeaderCustom, itemHeaderMusic, itemHeaderPhoto, itemHeaderSlide,
          itemHeaderTouchRepair, itemLong, itemSingle, root);
    }
    // getResourceName turns the int id into its package:type/entry name, so an absent item_single
    // gives a message ending in id/item_single.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
