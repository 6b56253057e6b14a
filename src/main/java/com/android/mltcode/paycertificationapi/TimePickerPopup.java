/*
 * Dialog for choosing an hour and minute on a three-row TimePicker, then confirming or cancelling.
 * Scrolling the wheels writes the time into hour and minute through setTimeFromPicker, and setTime
 * writes the same fields while moving the wheels, so confirm reads the latest choice. Confirm
 * passes that time to an optional listener and closes the dialog unless the listener answers
 * false; cancel just closes it.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.picker.TimePicker;

public final class TimePickerPopup extends BaseDialog {
   @u31
   public final TimePicker picker;
   @u31
   public final TextView titleView;
   /**
    * Holds a string resource id, because setTitleNumber passes it to TextView.setText(int).
    */
   public int titleNumber;
   /**
    * hour and minute stay 0 until setTime or a picker scroll updates them.
    */
   public int hour;
   public int minute;
   @n51
   public xOOx0I0<? super Integer, ? super Integer, Boolean> confirmListener;

   public TimePickerPopup(@u31 final Activity activity, final boolean is24Hour) {
      super(activity);
      LayoutInflater.from(this.getActivityContext()).inflate(R.layout.pop_time_picker, this.getContentLayout());
      this.titleView = (TextView)this.getContentLayout().findViewById(com.adp.sdk.R.id.tv_title);
      TimePicker timePicker = (TimePicker)this.getContentLayout().findViewById(R.id.time_picker);
      timePicker.set24Hourly(is24Hour);
      timePicker.setVisibleCount(3);
      timePicker.setMListener((hour, minute) -> setTimeFromPicker(this, hour, minute));
      this.picker = timePicker;
      this.getContentLayout().findViewById(R.id.action1).setOnClickListener((it) -> {
         onCancelClicked(this, it);
      });
      this.getContentLayout().findViewById(R.id.action2).setOnClickListener((view) -> {
         onConfirmClicked(this, view);
      });
   }

   /**
    * Bit 2 of mask replaces is24Hour with DateFormatter2.is24HourFormat(): mask 3 ignores the
    * argument, while mask 1 keeps it. The marker is not used.
    */
   public TimePickerPopup(Activity activity, boolean is24Hour, int mask, XOXI00 marker) {
      this(activity, (mask & 2) != 0 ? DateFormatter2.is24HourFormat() : is24Hour);
   }

   public static bk5 setTimeFromPicker(TimePickerPopup popup, int hour, int minute) {
      popup.hour = hour;
      popup.minute = minute;
      return bk5.oIX0oI;
   }

   public static final void onCancelClicked(TimePickerPopup popup, View view) {
      popup.dismiss();
   }

   // Dismisses unless the listener rejects the chosen time.
   public static final void onConfirmClicked(TimePickerPopup popup, View view) {
      xOOx0I0<? super Integer, ? super Integer, Boolean> listener = popup.confirmListener;
      if (listener != null) {
         // A null listener skips this check, so every confirm closes the dialog.
         if (!(Boolean)listener.invoke(popup.hour, popup.minute)) {
            return;
         }
      }
      popup.dismiss();
   }

   public final void setTitleNumber(int it) {
      this.titleNumber = it;
      this.titleView.setText(it);
   }

   public final int getTitleNumber() {
      return this.titleNumber;
   }

   /**
    * The fields are set directly as well, so confirming without touching the wheels reports this
    * time.
    */
   public final void setTime(int hour, int minute) {
      this.hour = hour;
      this.minute = minute;
      this.picker.setTime(hour, minute);
   }

   public final void setConfirmListener(@n51 xOOx0I0<? super Integer, ? super Integer, Boolean> listener) {
      this.confirmListener = listener;
   }

   @n51
   public final xOOx0I0<Integer, Integer, Boolean> getConfirmListener() {
      return (xOOx0I0<Integer, Integer, Boolean>)this.confirmListener;
   }
}
