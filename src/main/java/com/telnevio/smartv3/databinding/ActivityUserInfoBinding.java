/*
 * Collects typed references to the user profile layout: a round avatar image, three LinearLayout
 * rows for email, phone and receive phone, and eight PFMedium fields such as nickname, birthday,
 * height and weight. inflate produces the tree and passes its root to bind. bind looks up twelve
 * children by id in a fixed order and stops at the first absent one with a NullPointerException
 * naming that id. The finished binding stores the outer LinearLayout both as the private rootView_
 * and as the public rootView.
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
import com.telnevio.smartv3.view.ImageViewRound;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; same instance as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageViewRound ivAvatar;

  @NonNull
  public final LinearLayout llEmailItem;

  @NonNull
  public final LinearLayout llPhoneItem;

  @NonNull
  public final LinearLayout llReceivePhoneItem;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PFMedium tvBirthday;

  @NonNull
  public final PFMedium tvEmail;

  @NonNull
  public final PFMedium tvGender;

  @NonNull
  public final PFMedium tvHeight;

  @NonNull
  public final PFMedium tvNickname;

  @NonNull
  public final PFMedium tvPhone;

  @NonNull
  public final PFMedium tvReceivePhone;

  @NonNull
  public final PFMedium tvWeight;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView_, @NonNull ImageViewRound ivAvatar,
      @NonNull LinearLayout llEmailItem, @NonNull LinearLayout llPhoneItem,
      @NonNull LinearLayout llReceivePhoneItem, @NonNull LinearLayout rootView,
      @NonNull PFMedium tvBirthday, @NonNull PFMedium tvEmail, @NonNull PFMedium tvGender,
      @NonNull PFMedium tvHeight, @NonNull PFMedium tvNickname, @NonNull PFMedium tvPhone,
      @NonNull PFMedium tvReceivePhone, @NonNull PFMedium tvWeight) {
    this.rootView_ = rootView_;
    this.ivAvatar = ivAvatar;
    this.llEmailItem = llEmailItem;
    this.llPhoneItem = llPhoneItem;
    this.llReceivePhoneItem = llReceivePhoneItem;
    this.rootView = rootView;
    this.tvBirthday = tvBirthday;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvReceivePhone = tvReceivePhone;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root is returned unattached and its
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own root view; when attachToParent is true it
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any break below jumps past the return with id set to the lookup that failed. For example, an
    // absent tv_gender breaks after tv_birthday and tv_email were found, and the message then
    // names tv_gender.
    missingId: {
      id = R.id.iv_avatar;
      ImageViewRound ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_email_item;
      LinearLayout llEmailItem = ViewBindings.findChildViewById(rootView, id);
      if (llEmailItem == null) {
        break missingId;
      }

      id = R.id.ll_phone_item;
      LinearLayout llPhoneItem = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneItem == null) {
        break missingId;
      }

      id = R.id.ll_receive_phone_item;
      LinearLayout llReceivePhoneItem = ViewBindings.findChildViewById(rootView, id);
      if (llReceivePhoneItem == null) {
        break missingId;
      }

      // The root cast sits between the row and text lookups, so a missing row is reported before a
      // wrong root class, and a wrong root class is reported before a missing text view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_birthday;
      // Each lookup expects a PFMedium; a view with this id of another class fails the cast with
      // ClassCastException instead of taking the null branch.
      PFMedium tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_email;
      PFMedium tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      PFMedium tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_height;
      PFMedium tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      PFMedium tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      PFMedium tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_receive_phone;
      PFMedium tvReceivePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePhone == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      PFMedium tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast root goes in twice, once as the getRoot field and once as the public rootView.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ivAvatar, llEmailItem, llPhoneItem,
          llReceivePhoneItem, rootLayout, tvBirthday, tvEmail, tvGender, tvHeight, tvNickname,
          tvPhone, tvReceivePhone, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
