/*
 * Shows a popup with one checkbox row per choice string and keeps the selected positions in a set.
 * The constructor builds the content view and adds each row at the same index as its choice, which
 * ItemClickListener and setChoices rely on when they look rows up with getChildAt. Clicking a row
 * toggles its index in the set and its checkbox. Cancel dismisses the popup; confirm passes the
 * set to onConfirm, which decides whether to dismiss.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MultiChoicePopup extends BaseDialog {

    public final TextView titleView;
    public final String[] choices;
    public final LinearLayout choicesLayout;
    /**
     * Holds zero-based choice indices in insertion order; this same set is passed to onConfirm.
     */
    public final Set<Integer> selected;

    public ChoiceAdapter adapter;
    /**
     * Returns whether the popup should close; null means confirm always dismisses.
     */
    public @Nullable2
    Consumer2<? super Set<Integer>, Boolean> onConfirm;

    /**
     * Choices are read only here, so the number of rows is fixed for the popup's lifetime.
     */
    public MultiChoicePopup(@NotNull Activity activity, @NotNull String[] mChoices) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(mChoices, "mChoices");
        this.choices = mChoices;
        this.selected = new LinkedHashSet<>();
        LayoutInflater inflater = LayoutInflater.from(activity);

        inflater.inflate(com.telnevio.smartv3.R.layout.pop_choice, getContentView());
        this.titleView = getContentView().findViewById(com.adp.sdk.R.id.tv_title);
        this.choicesLayout = getContentView().findViewById(com.telnevio.smartv3.R.id.ll_choices);

        // action1 is wired as cancel and action2 as confirm; both are static helpers that receive
        // this popup.
        getContentView().findViewById(com.telnevio.smartv3.R.id.action1).setOnClickListener(view -> onCancelClick(this, view));
        getContentView().findViewById(com.telnevio.smartv3.R.id.action2).setOnClickListener(view -> onConfirmClick(this, view));

        // Creates a row for each index, reports one row per choice string, and checks or clears a
        // row's checkbox.
        this.adapter = new ChoiceAdapter() {
            @Override
            public View createView(int index) {
                View itemView = inflater.inflate(com.telnevio.smartv3.R.layout.item_pop_multi, choicesLayout, false);

                itemView.setOnClickListener(new ItemClickListener(index));
                ((TextView) itemView.findViewById(com.telnevio.smartv3.R.id.tv_value)).setText(getChoices()[index]);

                Intrinsics.checkNotNullExpressionValue(itemView, "apply(...)");
                return itemView;
            }

            @Override
            public int getCount() {
                return getChoices().length;
            }

            @Override
            public void bindChecked(View view, boolean checked) {
                Intrinsics.checkNotNullParameter(view, "view");
                ((CheckBox) view.findViewById(com.baidu.R.id.checkbox)).setChecked(checked);
            }
        };


        // Rows are added in index order, so child i of choicesLayout shows choices[i].
        int viewCount = adapter.getCount();

        for (int i = 0; i < viewCount; ++i) {
            choicesLayout.addView(adapter.createView(i));
        }


    }

    /**
     * Loads the choices from a string-array resource and uses the main constructor.
     */
    public MultiChoicePopup(@NotNull Activity activity, int resId) {
        this(activity, activity.getResources().getStringArray(resId));
    }

    public static final void onCancelClick(MultiChoicePopup popup, View view) {
        popup.dismiss();
    }

    // Dismisses unless the confirm callback rejects the current selection.
    public static final void onConfirmClick(MultiChoicePopup popup, View view) {
        Consumer2<? super java.util.Set<Integer>, Boolean> onConfirm = popup.onConfirm;
        if ((onConfirm == null) || onConfirm.invoke(popup.selected)) {
            popup.dismiss();
        }
    }

    @Nullable2
    public final Consumer2<Set<Integer>, Boolean> getOnConfirm() {
        // Only the generic type is narrowed by this cast; the same callback object is returned.
        return (Consumer2<Set<Integer>, Boolean>) (Consumer2) this.onConfirm;
    }

    /**
     * Remembers the last id given to setTitle and stays 0 until it is called.
     */
    public int titleRes;


    public final void setTitle(int resId) {
        this.titleRes = resId;
        this.titleView.setText(resId);
    }

    public final void setOnConfirm(@Nullable2 Consumer2<? super Set<Integer>, Boolean> onConfirm) {
        this.onConfirm = onConfirm;
    }


    /**
     * Replaces the whole selection, then checks exactly the rows whose index is in it. With three
     * choices, {0, 2} checks rows 0 and 2 and clears row 1. An index of 3 or more stays in the set
     * but matches no row. onConfirm is not called.
     */
    public final void setChoices(@NotNull Set<Integer> choices) {
        Intrinsics.checkNotNullParameter(choices, "choices");
        this.selected.clear();
        this.selected.addAll(choices);

        int viewCount = this.adapter.getCount();
        for (int i = 0; i < viewCount; i++) {
            ChoiceAdapter choiceAdapter = this.adapter;
            View childAt = this.choicesLayout.getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
            choiceAdapter.bindChecked(childAt, selected.contains(i));
        }
    }

    public final int getTitle() {
        return this.titleRes;
    }

    @NotNull
    public final String[] getChoices() {
        return this.choices;
    }

    // Toggles the selection of the choice at the given position.
    public final class ItemClickListener implements View.OnClickListener {
        /**
         * Index of both the choice and its row in choicesLayout.
         */
        public final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(@NotNull View v) {
            Intrinsics.checkNotNullParameter(v, "v");

            // position is boxed to Integer, so contains and remove act on the value rather than on
            // a position in the set.
            if ((MultiChoicePopup.this.selected.contains(position))) {
                MultiChoicePopup.this.selected.remove(position);
                ChoiceAdapter choiceAdapter = MultiChoicePopup.this.adapter;
                choiceAdapter.bindChecked(choicesLayout.getChildAt(position), false);
            } else {
                MultiChoicePopup.this.selected.add(position);
                ChoiceAdapter choiceAdapter = MultiChoicePopup.this.adapter;
                choiceAdapter.bindChecked(choicesLayout.getChildAt(position), true);
            }
        }

    }
}
