/*
 * Shows a dialog with a scrolling wheel of string items between a title label and a unit label.
 * Scrolling the wheel records the chosen index in selectedIndex. The cancel button dismisses the
 * dialog. The confirm button passes that index to onConfirm and dismisses unless the callback
 * returns false, or dismisses at once when no callback is set. A second constructor reads the
 * items from a string-array resource, and setSelectedIndex both records the index and moves the
 * wheel there.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.List;

public final class WheelPickerPopup extends BaseDialog {

    public int titleRes;

    public int unitRes;
    @NonNullable
    public final TextView titleView;
    // returns false to keep the popup open after confirming
    @Nullable2
    public Consumer2<? super Integer, Boolean> onConfirm;
    @NonNullable
    public final WheelView wheelView;
    @NonNullable
    public final TextView unitView;

    // index currently selected on the wheel, -1 until something is chosen
    public int selectedIndex = -1;

    public WheelPickerPopup(@NonNullable Activity activity, @NonNullable List<String> items) {
        super(activity);
        // The layout must be inflated into the content container first, since every findViewById
        // below looks inside it.
        LayoutInflater.from(getHostContext()).inflate(com.telnevio.smartv3.R.layout.pop_picker, getContentContainer());
        this.titleView = (TextView) getContentContainer().findViewById(com.adp.sdk.R.id.tv_title);
        View wheelView = getContentContainer().findViewById(com.telnevio.smartv3.R.id.wv);
        WheelView wheelView2 = (WheelView) wheelView;
        // Each wheel movement overwrites selectedIndex, so confirm reports the last position the
        // user scrolled to.
        wheelView2.setListener(index -> onWheelSelected(this, index));
        this.wheelView = wheelView2;
        this.unitView = (TextView) getContentContainer().findViewById(com.telnevio.smartv3.R.id.tv_picker_unit);
        getContentContainer().findViewById(com.telnevio.smartv3.R.id.action1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WheelPickerPopup.onCancelClick(WheelPickerPopup.this, view);
            }
        });
        getContentContainer().findViewById(com.telnevio.smartv3.R.id.action2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WheelPickerPopup.onConfirmClick(WheelPickerPopup.this, view);
            }
        });
        wheelView2.setVisibleCount(3);
        wheelView2.setItems(items);
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * The value is passed to setText as a string resource id, not shown as a number.
     */
    public final void setTitleRes(int value) {
        this.titleRes = value;
        this.titleView.setText(value);
    }

    public final int getUnitRes() {
        return this.unitRes;
    }

    public final void setUnitRes(int value) {
        this.unitRes = value;
        this.unitView.setText(value);
    }

    @NonNullable
    public final TextView getUnitView() {
        return this.unitView;
    }

    @Nullable2
    @SuppressWarnings("unchecked")
    public final Consumer2<Integer, Boolean> getOnConfirm() {
        return (Consumer2<Integer, Boolean>) this.onConfirm;
    }

    public final void setOnConfirm(@Nullable2 Consumer2<? super Integer, Boolean> value) {
        this.onConfirm = value;
    }

    public WheelPickerPopup(@NonNullable Activity activity, int labelsRes) {
        // Converts the resource's string array to a list and reuses the list constructor.
        this(activity, ArrayConversions.toList(activity.getResources().getStringArray(labelsRes)));
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Without scrolling, confirm reports this index: setSelectedIndex(2) followed by confirm
        // calls onConfirm with 2, while never setting or scrolling gives -1.
        this.wheelView.setInitPosition(selectedIndex);
    }

    public static void onWheelSelected(WheelPickerPopup popup, int index) {
        popup.selectedIndex = index;
    }

    public static final void onCancelClick(WheelPickerPopup popup, View view) {
        popup.dismiss();
    }

    public static final void onConfirmClick(WheelPickerPopup popup, View view) {
        Consumer2<? super Integer, Boolean> check = popup.onConfirm;
        // A null callback or a true result closes the popup, and a false result keeps it open for
        // another choice.
        if (check == null || ((Boolean) check.invoke(Integer.valueOf(popup.selectedIndex))).booleanValue()) {
            popup.dismiss();
        }
    }
}
