/*
 * Shows a dialog warning that dial space is low. The constructor inflates the layout into the base
 * dialog's container, then plays an animated GIF in it with Glide. It also wires the close icon to
 * dismiss the dialog.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DialSpaceLowPopup extends BaseDialog {
    public DialSpaceLowPopup(@NotNull Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater.from(getActivity()).inflate(com.telnevio.smartv3.R.layout.pop_dial_space_low, getContainer());
        ImageView gifView = getContainer().findViewById(com.telnevio.smartv3.R.id.iv_gif);
        // Each view lookup is null-checked, so a layout without the GIF or close view still shows,
        // just without that part.
        if (gifView != null) {
            Glide.with(gifView).asGif().load(Integer.valueOf(com.telnevio.smartv3.R.drawable.gif_dial_space_low)).into(gifView);
        }
        View closeView = getContainer().findViewById(com.telnevio.smartv3.R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialSpaceLowPopup.onCloseClicked(DialSpaceLowPopup.this, view);
                }
            });
        }
    }

    /**
     * The clicked view is ignored; any click on the close icon dismisses the dialog.
     */
    public static void onCloseClicked(DialSpaceLowPopup popup, View view) {
        popup.dismiss();
    }
}
