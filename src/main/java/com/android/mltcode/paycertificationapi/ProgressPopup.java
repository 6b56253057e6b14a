/*
 * Modal progress dialog that inflates a layout into the base dialog's container, looks up a title
 * text view and a progress bar in it, and mirrors the title, text and progress values into those
 * views through its setters.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressPopup extends BaseDialog {

    public final ProgressBar progressBar;
    public final TextView titleView;

    public ProgressPopup(Activity activity, int layoutRes) {
        super(activity);
        setCancelable(false);
        LayoutInflater.from(getActivity()).inflate(layoutRes, getContainer());
        titleView = getContainer().findViewById(com.telnevio.smartv3.R.id.tv_title);
        progressBar = getContainer().findViewById(com.telnevio.smartv3.R.id.progress_bar);
    }

    // Uses the default progress layout.
    public ProgressPopup(Activity activity) {
        this(activity, com.telnevio.smartv3.R.layout.pop_progress);
    }

    /**
     * Assigning these public fields directly skips the setters, so the title view and progress bar
     * are not updated.
     */
    public  int titleRes;
    public  int progress;
    public String text = "";

    public final int getTitleRes() {
        return titleRes;
    }

    public final void setTitleRes(int value) {
        titleRes = value;
        titleView.setText(value);
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int value) {
        progress = value;
        progressBar.setProgress(value);
    }

    public final String getText() {
        return text;
    }

    /**
     * Writes the same TextView as setTitleRes, so whichever of the two setters ran last decides
     * the title that is shown.
     */
    public final void setText(String value) {
        text = value;
        titleView.setText(value);
    }

}
