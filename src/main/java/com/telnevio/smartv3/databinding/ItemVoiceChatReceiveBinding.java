/*
 * Holds the views of a received voice chat message row, the content text and the nickname text, as
 * final fields of a binding built around a LinearLayout root. Callers inflate it, optionally
 * inside a parent they pass, and bind locates both text views below the root. If either is
 * missing, no binding is made and a NullPointerException names the missing ID.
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

/**
 * {@link ViewBinding} implementation for {@code layout/item_voice_chat_receive.xml}.
 */
public final class ItemVoiceChatReceiveBinding implements ViewBinding {
  /**
   * Returned by getRoot, which is the view to place into a list or container. The child views are
   * reached only through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The backing object for {@code @+id/tvReceiveContent}.
   */
  @NonNull
  public final TextView tvReceiveContent;

  /**
   * The backing object for {@code @+id/tvReceiveNick}.
   */
  @NonNull
  public final TextView tvReceiveNick;

  private ItemVoiceChatReceiveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReceiveContent, @NonNull TextView tvReceiveNick) {
    this.rootView = rootView;
    this.tvReceiveContent = tvReceiveContent;
    this.tvReceiveNick = tvReceiveNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceChatReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceChatReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_chat_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceChatReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvReceiveContent;
      TextView tvReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveContent == null) {
        break missingId;
      }

      id = R.id.tvReceiveNick;
      TextView tvReceiveNick = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNick == null) {
        break missingId;
      }

      return new ItemVoiceChatReceiveBinding((LinearLayout) rootView, tvReceiveContent, tvReceiveNick);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
