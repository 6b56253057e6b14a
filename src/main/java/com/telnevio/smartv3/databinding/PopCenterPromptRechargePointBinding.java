/*
 * Holds typed references to the four child views of the pop_center_prompt_recharge_point layout
 * under its RelativeLayout root: a close button, an image and two FontTextView text views. Both
 * inflate overloads end in bind, and callers may also pass an already inflated view to bind
 * directly. bind finds every child before the object is built, so a returned binding never holds a
 * missing view.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.FontTextView;

public final class PopCenterPromptRechargePointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button popCenterPromptClosure;

  @NonNull
  public final ImageView popCenterPromptImg;

  @NonNull
  public final FontTextView popCenterPromptImgContent;

  @NonNull
  public final FontTextView popCenterPromptImgTitle;

  /**
   * Private, so instances come only from bind once each view has been found.
   */
  private PopCenterPromptRechargePointBinding(@NonNull RelativeLayout rootView,
      @NonNull Button popCenterPromptClosure, @NonNull ImageView popCenterPromptImg,
      @NonNull FontTextView popCenterPromptImgContent, @NonNull FontTextView popCenterPromptImgTitle) {
    this.rootView = rootView;
    this.popCenterPromptClosure = popCenterPromptClosure;
    this.popCenterPromptImg = popCenterPromptImg;
    this.popCenterPromptImgContent = popCenterPromptImgContent;
    this.popCenterPromptImgTitle = popCenterPromptImgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static PopCenterPromptRechargePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCenterPromptRechargePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the addView below does the attaching, while passing
    // parent still lets the inflater build layout params that suit that container.
    View root = inflater.inflate(R.layout.pop_center_prompt_recharge_point, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCenterPromptRechargePointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null jumps past the return. For example, if the
    // close button is found but the image is not, id still holds pop_center_prompt_img, and that
    // name is the one reported.
    missingId: {
      id = R.id.pop_center_prompt_closure;
      Button popCenterPromptClosure = ViewBindings.findChildViewById(rootView, id);
      if (popCenterPromptClosure == null) {
        break missingId;
      }

      id = R.id.pop_center_prompt_img;
      ImageView popCenterPromptImg = ViewBindings.findChildViewById(rootView, id);
      if (popCenterPromptImg == null) {
        break missingId;
      }

      id = R.id.pop_center_prompt_img_content;
      FontTextView popCenterPromptImgContent = ViewBindings.findChildViewById(rootView, id);
      if (popCenterPromptImgContent == null) {
        break missingId;
      }

      id = R.id.pop_center_prompt_img_title;
      FontTextView popCenterPromptImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (popCenterPromptImgTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PopCenterPromptRechargePointBinding((RelativeLayout) rootView,
          popCenterPromptClosure, popCenterPromptImg, popCenterPromptImgContent,
          popCenterPromptImgTitle);
    }
    // getResourceName turns the recorded int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
