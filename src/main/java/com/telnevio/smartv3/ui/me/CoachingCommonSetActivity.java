/*
 * Shows one of four exercise-mode setup screens, chosen by the string from getMArg0 ("L1",
 * "L2_EASY", "L2_MAF" or "L3"), and closes itself for null or any other value. Each view is held
 * in a Lazy built from a findViewById lambda and is read through a matching getter. initView sets
 * up the title bar and calls showContent, which hides the sync row and the remove button and shows
 * only the matching exercise section. The right title-bar icon later reveals those two views and
 * shows a per-mode toast, and removeClick opens a cached confirm dialog over the root layout.
 */
package com.telnevio.smartv3.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mltcode.paycertificationapi.BaseDialog;
import kotlin.Lazy;
import com.android.mltcode.paycertificationapi.MessageDialog;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.brinomex.androidbase.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

import kotlin.oxoX;

public final class CoachingCommonSetActivity extends BaseActivity {

    @NotNull
    private final Lazy rootViewLazy = oxoX.oIX0oI(() -> (LinearLayout) findViewById(R.id.rootView));

    @NotNull
    private final Lazy syncRlLazy = oxoX.oIX0oI(() -> (RelativeLayout) findViewById(R.id.syncRl));

    @NotNull
    private final Lazy syncTvLazy = oxoX.oIX0oI(() -> (PFMedium) findViewById(R.id.syncTv));

    @NotNull
    private final Lazy btRemoveLazy = oxoX.oIX0oI(() -> (Button) findViewById(R.id.btRemove));

    @NotNull
    private final Lazy tvExerciseDescLazy = oxoX.oIX0oI(() -> (PFMedium) findViewById(R.id.tvExerciseDesc));

    @NotNull
    private final Lazy ivExerciseBgLazy = oxoX.oIX0oI(() -> (RelativeLayout) findViewById(R.id.ivExerciseBg));

    @NotNull
    private final Lazy exerciseL1Lazy = oxoX.oIX0oI(() -> (LinearLayout) findViewById(R.id.exerciseL1));

    @NotNull
    private final Lazy exerciseL2EasyLazy = oxoX.oIX0oI(() -> (LinearLayout) findViewById(R.id.exerciseL2Easy));

    @NotNull
    private final Lazy exerciseL2AmfLazy = oxoX.oIX0oI(() -> (LinearLayout) findViewById(R.id.exerciseL2Amf));

    @NotNull
    private final Lazy exerciseL3Lazy = oxoX.oIX0oI(() -> (LinearLayout) findViewById(R.id.exerciseL3));

    /**
     * Stays null until the first removeClick builds the dialog, and that same dialog is reused
     * afterwards.
     */
    @Nullable2
    private MessageDialog mRemovePopup;

    /**
     * Each getter returns the value held by its Lazy, cast to the widget type; the cast throws
     * ClassCastException if the layout id refers to a view of another type.
     */
    private final RelativeLayout getIvExerciseBg() {
        Object value = this.ivExerciseBgLazy.getValue();

        return (RelativeLayout) value;
    }

    private final LinearLayout getExerciseL1() {
        Object value = this.exerciseL1Lazy.getValue();

        return (LinearLayout) value;
    }

    private final LinearLayout getExerciseL2Amf() {
        Object value = this.exerciseL2AmfLazy.getValue();

        return (LinearLayout) value;
    }

    private final LinearLayout getExerciseL2Easy() {
        Object value = this.exerciseL2EasyLazy.getValue();

        return (LinearLayout) value;
    }

    private final LinearLayout getExerciseL3() {
        Object value = this.exerciseL3Lazy.getValue();

        return (LinearLayout) value;
    }

    private final LinearLayout getRootView() {
        Object value = this.rootViewLazy.getValue();

        return (LinearLayout) value;
    }

    private final RelativeLayout getSyncRl() {
        Object value = this.syncRlLazy.getValue();

        return (RelativeLayout) value;
    }

    private final PFMedium getSyncTv() {
        Object value = this.syncTvLazy.getValue();

        return (PFMedium) value;
    }

    private final PFMedium getTvExerciseDesc() {
        Object value = this.tvExerciseDescLazy.getValue();

        return (PFMedium) value;
    }

    private final Button getBtRemove() {
        Object value = this.btRemoveLazy.getValue();

        return (Button) value;
    }

    @Override
    public void init(@Nullable2 Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.abh_title_center)).setText(R.string.goal_set);

        ((ImageView) findViewById(R.id.abh_title_right)).setImageResource(R.drawable.icon_synchronize);

        // showContent may call finish(), so nothing in initView runs after it.
        showContent();
    }

    private final void showContent() {
        // 8 is View.GONE and 0 is View.VISIBLE; the sync row and remove button start hidden and
        // only onTitleRightClick reveals them.
        getSyncRl().setVisibility(8);
        getBtRemove().setVisibility(8);
        String mArg0 = getMArg0();
        if (mArg0 != null) {
            // A switch on hashCode followed by equals is how a String switch runs. For example,
            // "L1" hashes to 76*31+49 = 2405 and "L3" to 2407, and the equals check rules out
            // another string with the same hash.
            switch (mArg0.hashCode()) {
                case 2405:
                    if (mArg0.equals("L1")) {
                        getTvExerciseDesc().setText(R.string.l1_run_walk);
                        getIvExerciseBg().setBackgroundResource(R.drawable.l1_top_image);
                        // Exactly one of the four exercise sections is visible for each mode; the
                        // other three are set to GONE so two sections never show together.
                        getExerciseL1().setVisibility(0);
                        getExerciseL2Easy().setVisibility(8);
                        getExerciseL2Amf().setVisibility(8);
                        getExerciseL3().setVisibility(8);
                        return;
                    }
                    // A hash match whose equals check fails drops out of the switch and reaches
                    // the finish() below.
                    break;
                case 2407:
                    if (mArg0.equals("L3")) {
                        getTvExerciseDesc().setText(R.string.l3_top_desc);
                        getIvExerciseBg().setBackgroundResource(R.drawable.l3_top_image);
                        getExerciseL1().setVisibility(8);
                        getExerciseL2Easy().setVisibility(8);
                        getExerciseL2Amf().setVisibility(8);
                        getExerciseL3().setVisibility(0);
                        return;
                    }
                    break;
                case -2070069543:
                    if (mArg0.equals("L2_MAF")) {
                        getTvExerciseDesc().setText(R.string.l2_maf_top_desc);
                        getIvExerciseBg().setBackgroundResource(R.drawable.l2_maf_top_image);
                        getExerciseL1().setVisibility(8);
                        getExerciseL2Easy().setVisibility(8);
                        getExerciseL2Amf().setVisibility(0);
                        getExerciseL3().setVisibility(8);
                        return;
                    }
                    break;
                case 252115771:
                    if (mArg0.equals("L2_EASY")) {
                        getTvExerciseDesc().setText(R.string.l2_easy_fat_top_desc);
                        getIvExerciseBg().setBackgroundResource(R.drawable.l2_easy_top_image);
                        getExerciseL1().setVisibility(8);
                        getExerciseL2Easy().setVisibility(0);
                        getExerciseL2Amf().setVisibility(8);
                        getExerciseL3().setVisibility(8);
                        return;
                    }
                    break;
            }
        }

        // Reached for a null value, an unknown value or a hash match that fails equals, so the
        // activity closes instead of showing a screen with no section chosen.
        finish();
    }

    public final void removeClick(@NotNull View view) {
        // The dialog is created once, with a cancel action and a confirm action that shows a
        // "Remove" toast, then cached so repeat taps reuse it.
        if (this.mRemovePopup == null) {
            MessageDialog message = new MessageDialog(this, 0, 2, null);
            message.setTitleResId(R.string.remove_remind);
            MessageDialog.setAction1$default(message, R.string.cancel, null, 2, null);
            message.setAction2(R.string.confirm, () -> {
                ToastUtils.showLong("Remove", new Object[0]);
                return true;
            });
            this.mRemovePopup = message;
        }
        // The cached MessageDialog is used here through its BaseDialog type, and show takes the
        // root layout as the view it appears over.
        BaseDialog mRemovePopup = this.mRemovePopup;
        if (mRemovePopup != null) {
            LinearLayout rootView = getRootView();
            mRemovePopup.show(rootView);

        }
    }

    public final void onTitleRightClick(@NotNull View view) {
        // Reveals the sync status row and the remove button that showContent hid.
        getSyncRl().setVisibility(0);
        getSyncTv().setText("同步成功");
        getSyncTv().setText("同步失败");
        getSyncTv().setText("设备未连接");
        getBtRemove().setVisibility(0);
        String mArg0 = getMArg0();
        // Uses the same hash-then-equals dispatch as showContent, but a null or unmatched mode
        // here shows no toast and leaves the activity open.
        if (mArg0 != null) {
            switch (mArg0.hashCode()) {
                case 2405:
                    if (mArg0.equals("L1")) {
                        ToastUtils.showLong("同步L1锻炼模式", new Object[0]);
                        return;
                    }
                    break;
                case 2407:
                    if (mArg0.equals("L3")) {
                        ToastUtils.showLong("同步L3锻炼模式", new Object[0]);
                        return;
                    }
                    break;
                case -2070069543:
                    if (mArg0.equals("L2_MAF")) {
                        ToastUtils.showLong("同步L2 MAF锻炼模式", new Object[0]);
                        return;
                    }
                    break;
                case 252115771:
                    if (mArg0.equals("L2_EASY")) {
                        ToastUtils.showLong("同步L2 Easy锻炼模式", new Object[0]);
                        return;
                    }
                    break;
            }
        }
    }

    public final void onTitleLeftClick(@NotNull View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_exercise_course_common_set;
    }
}
