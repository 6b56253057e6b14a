/*
 * Holds the views of a sent voice chat message row, the picture image and the content text, under
 * a LinearLayout root. inflate creates the tree from the layout, attaches it to the given parent
 * only when asked, and passes it to bind. bind looks for the image first and then the text. Any
 * binding bind returns has both fields set; otherwise it throws NullPointerException for the first
 * missing ID.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

/**
 * {@link ViewBinding} implementation for {@code layout/item_voice_chat_send.xml}.
 */
public final class ItemVoiceChatSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The backing object for {@code @+id/ivSendPicture}.
   */
  @NonNull
  public final ImageView ivSendPicture;

  /**
   * The backing object for {@code @+id/tvSendContent}.
   */
  @NonNull
  public final TextView tvSendContent;

  private ItemVoiceChatSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSendPicture, @NonNull TextView tvSendContent) {
    this.rootView = rootView;
    this.ivSendPicture = ivSendPicture;
    this.tvSendContent = tvSendContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceChatSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller adds getRoot wherever the row belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceChatSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_chat_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceChatSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSendPicture;
      ImageView ivSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPicture == null) {
        break missingId;
      }

      id = R.id.tvSendContent;
      TextView tvSendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout. On any other type this cast throws ClassCastException,
      // not the missing-view exception.
      return new ItemVoiceChatSendBinding((LinearLayout) rootView, ivSendPicture, tvSendContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
