/*
 * Binds the translation call layout, an outer LinearLayout with four TextViews for the two
 * language choices and the video and voice call entries. Callers inflate it or pass an existing
 * root to bind. bind casts the root, looks up each TextView by id in order, and builds the binding
 * only when all four exist. A missing view ends the search and is reported by resource name
 * through a NullPointerException.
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

public final class ActivityTranslationCallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast view for this and for the public rootView
   * field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView translationCallMeLanguage;

  @NonNull
  public final TextView translationCallOtherLanguage;

  @NonNull
  public final TextView translationCallVideoCall;

  @NonNull
  public final TextView translationCallVoiceCall;

  private ActivityTranslationCallBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull TextView translationCallMeLanguage,
      @NonNull TextView translationCallOtherLanguage, @NonNull TextView translationCallVideoCall,
      @NonNull TextView translationCallVoiceCall) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.translationCallMeLanguage = translationCallMeLanguage;
    this.translationCallOtherLanguage = translationCallOtherLanguage;
    this.translationCallVideoCall = translationCallVideoCall;
    this.translationCallVoiceCall = translationCallVoiceCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTranslationCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root stands alone and keeps no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translation_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslationCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike in the other bindings, this cast runs before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before any child is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.translation_call_me_language;
      // An absent id yields null and a break; a view found under the id that is not a TextView
      // fails the assignment with ClassCastException.
      TextView translationCallMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (translationCallMeLanguage == null) {
        break missingId;
      }

      id = R.id.translation_call_other_language;
      TextView translationCallOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (translationCallOtherLanguage == null) {
        break missingId;
      }

      id = R.id.translation_call_video_call;
      TextView translationCallVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (translationCallVideoCall == null) {
        break missingId;
      }

      id = R.id.translation_call_voice_call;
      TextView translationCallVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (translationCallVoiceCall == null) {
        break missingId;
      }

      return new ActivityTranslationCallBinding((LinearLayout) rootView, rootLayout,
          translationCallMeLanguage, translationCallOtherLanguage, translationCallVideoCall,
          translationCallVoiceCall);
    }
    // id still holds the last value assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
