/*
 * Shows a popup where the user names a saved translation, with the source language, target
 * language and time shown above an editable title. Each setter stores its string and copies it
 * into the matching TextView. The constructor inflates the layout first, then looks up the views
 * and wires three listeners, and it starts the title as the current date followed by a string
 * resource. Confirming, by button or by the keyboard's done action, passes the title text and an
 * empty string to onConfirm when a callback is set.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.Date;

public final class SaveTranslationPopup extends BasePopup {
   @u31
   public String fromLanguage = "";
   @u31
   public String toLanguage = "";
   @u31
   public String time = "";
   @u31
   public final TextView fromLanguageView;
   @u31
   public final TextView toLanguageView;
   @u31
   public final TextView timeView;
   @u31
   public final EditText editText;
   /**
    * Optional confirm callback; while null, the confirm button only dismisses and the keyboard
    * done action does nothing.
    */
   @n51
   public xOOx0I0<? super String, ? super String, bk5> onConfirm;

   @u31
   public final String getFromLanguage() {
      return this.fromLanguage;
   }

   /**
    * Writing the public field directly skips this view update, so the field and the screen can
    * then differ.
    */
   public final void setFromLanguage(@u31 String value) {
      zk.x0xO0oo(value, "value");
      this.fromLanguage = value;
      this.fromLanguageView.setText(value);
   }

   @u31
   public final String getToLanguage() {
      return this.toLanguage;
   }

   public final void setToLanguage(@u31 String value) {
      zk.x0xO0oo(value, "value");
      this.toLanguage = value;
      this.toLanguageView.setText(value);
   }

   @u31
   public final String getTime() {
      return this.time;
   }

   public final void setTime(@u31 String value) {
      zk.x0xO0oo(value, "value");
      this.time = value;
      this.timeView.setText(value);
   }

   @u31
   public final TextView getTimeView() {
      return this.timeView;
   }

   @n51
   public final xOOx0I0<String, String, bk5> getOnConfirm() {
      // Narrows the stored wildcard type to String, String by an unchecked cast; returns null when
      // no callback is set.
      return (xOOx0I0<String, String, bk5>) this.onConfirm;
   }

   public final void setOnConfirm(@n51 xOOx0I0<? super String, ? super String, bk5> onConfirm) {
      this.onConfirm = onConfirm;
   }

   public SaveTranslationPopup(@u31 Activity activity) {
      super(activity);
      zk.x0xO0oo(activity, "activity");
      this.setClippingEnabled(true);
      this.getPopupContainer().setPadding(0, 0, 0, 0);
      // 16: adjust-resize soft input mode
      this.setSoftInputMode(16);
      // Inflation must come before the findViewById calls below, which search inside the content
      // layout it fills.
      LayoutInflater.from(getContext()).inflate(R.layout.pop_save_translation, this.getContentLayout());
      this.fromLanguageView = (TextView) this.getContentLayout().findViewById(R.id.pop_translation_lan);
      this.toLanguageView = (TextView) this.getContentLayout().findViewById(R.id.pop_translation_to_lan);
      this.timeView = (TextView) this.getContentLayout().findViewById(R.id.pop_translation_time);
      this.editText = (EditText) this.getContentLayout().findViewById(R.id.pop_save_edit);
      // Default title is the formatted current date immediately followed by the resource text,
      // with no separator added between them.
      this.editText.setText(DefaultConfig.getDateFormat().format(new Date()) + UtilsKt.getString(R.string.pop_save_recording_title));
      // Each listener passes this popup to a static handler, so the handlers read onConfirm and
      // editText at event time rather than at setup.
      this.editText.setOnEditorActionListener((view, actionId, event) -> handleEditorAction(this, view, actionId, event));
      this.getContentLayout().findViewById(R.id.action1).setOnClickListener(view -> handleCancelClick(this, view));
      this.getContentLayout().findViewById(R.id.action2).setOnClickListener(view -> handleConfirmClick(this, view));
   }

   @u31
   public final TextView getFromLanguageView() {
      return this.fromLanguageView;
   }

   @u31
   public final TextView getToLanguageView() {
      return this.toLanguageView;
   }

   @u31
   public final EditText getEditText() {
      return this.editText;
   }

   public static final boolean handleEditorAction(SaveTranslationPopup popup, TextView view, int actionId, KeyEvent event) {
      // 6: the IME "done" action
      if (actionId == 6) {
         xOOx0I0<? super String, ? super String, bk5> callback = popup.onConfirm;
         if (callback != null) {
            callback.invoke(popup.editText.getText().toString(), "");
         }
      }
      // Returning false leaves the event unconsumed, so the keyboard's own handling still runs;
      // unlike the confirm button, this path does not dismiss the popup.
      return false;
   }

   public static final void handleCancelClick(SaveTranslationPopup popup, View view) {
      popup.dismiss();
   }

   public static final void handleConfirmClick(SaveTranslationPopup popup, View view) {
      xOOx0I0<? super String, ? super String, bk5> callback = popup.onConfirm;
      if (callback != null) {
         // The second argument is an empty string on both confirm paths.
         callback.invoke(popup.editText.getText().toString(), "");
      }

      // Dismiss runs after the callback, so the callback sees the popup still open; with no
      // callback set, the click only dismisses.
      popup.dismiss();
   }
}
