/*
 * Wraps the translate_header_back_title layout, a RelativeLayout root holding four image views and
 * two text views. inflate builds the tree from the resource, optionally attaches it, and passes
 * the root to bind. bind finds all six children by ID in a fixed order and builds the binding only
 * if each is present. Otherwise it throws NullPointerException naming the first missing ID. After
 * that, callers work with the fields without further lookups.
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
import com.telnevio.smartv3.view.text.PFMedium;

public final class TranslateHeaderBackTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abhTitleRight;

  @NonNull
  public final PFMedium dialogueTranslationLeftTv;

  @NonNull
  public final TextView dialogueTranslationRightTv;

  @NonNull
  public final ImageView imgDirection;

  @NonNull
  public final ImageView transformLanguageImg;

  @NonNull
  public final ImageView translateLeftIv;

  /**
   * Private, so every instance is created by bind after all six views have been found.
   */
  private TranslateHeaderBackTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView abhTitleRight, @NonNull PFMedium dialogueTranslationLeftTv,
      @NonNull TextView dialogueTranslationRightTv, @NonNull ImageView imgDirection,
      @NonNull ImageView transformLanguageImg, @NonNull ImageView translateLeftIv) {
    this.rootView = rootView;
    this.abhTitleRight = abhTitleRight;
    this.dialogueTranslationLeftTv = dialogueTranslationLeftTv;
    this.dialogueTranslationRightTv = dialogueTranslationRightTv;
    this.imgDirection = imgDirection;
    this.transformLanguageImg = transformLanguageImg;
    this.translateLeftIv = translateLeftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateHeaderBackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateHeaderBackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand returns the root view itself while still giving
    // it layout params from the parent. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.translate_header_back_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateHeaderBackTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the first missing ID in it and skips the rest.
    // For example, if img_direction is absent, the three earlier views are found, the two later
    // ones are never searched, and the error names img_direction.
    missingId: {
      id = R.id.abh_title_right;
      ImageView abhTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (abhTitleRight == null) {
        break missingId;
      }

      id = R.id.dialogue_translation_left_tv;
      // The expected type comes from the variable, so a view with this ID of another type throws
      // ClassCastException rather than counting as missing.
      PFMedium dialogueTranslationLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTranslationLeftTv == null) {
        break missingId;
      }

      id = R.id.dialogue_translation_right_tv;
      TextView dialogueTranslationRightTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTranslationRightTv == null) {
        break missingId;
      }

      id = R.id.img_direction;
      ImageView imgDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgDirection == null) {
        break missingId;
      }

      id = R.id.transform_language_img;
      ImageView transformLanguageImg = ViewBindings.findChildViewById(rootView, id);
      if (transformLanguageImg == null) {
        break missingId;
      }

      id = R.id.translate_left_iv;
      ImageView translateLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (translateLeftIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new TranslateHeaderBackTitleBinding((RelativeLayout) rootView, abhTitleRight,
          dialogueTranslationLeftTv, dialogueTranslationRightTv, imgDirection, transformLanguageImg,
          translateLeftIv);
    }
    // Reached only through a break; the resource name makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
