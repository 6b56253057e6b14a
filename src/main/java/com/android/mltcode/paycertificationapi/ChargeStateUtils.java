/*
 * Maps a TransChargeState to feedback on an Activity. The normal state shows nothing, the warning
 * state shows a transition popup with the insufficient-time text, and the error state shows a
 * confirm dialog with the charge text. isChargeRequired counts only the error state as needing a
 * charge. getContentView walks from the window to its decor view to find the content view.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.telnevio.smartv3.dto.TransChargeState;
import com.telnevio.smartv3.util.PopManager;

import kotlin.NoWhenBranchMatchedException;

public final class ChargeStateUtils {
    public static final void showChargeStatePopup(@NotNull Activity activity, @NotNull TransChargeState state) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(state, "state");
        // States are matched by equality with the three singleton instances, and any other state
        // falls to the last branch and throws.
        if (Intrinsics.areEqual(state, TransChargeState.NormalState.INSTANCE)) {
            return;
        } else if (Intrinsics.areEqual(state, TransChargeState.WarnState.INSTANCE)) {
            PopManager popManager = PopManager.INSTANCE;
            String string = activity.getString(com.telnevio.smartv3.R.string.insufficient_user_time);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Under Kotlin's default-argument convention, mask 4 marks the third argument to take
            // its default, so the false passed here is replaced.
            PopManager.showTransition$default(popManager, activity, string, false, 4, null);
        } else if (Intrinsics.areEqual(state, TransChargeState.ErrorState.INSTANCE)) {
            PopManager popManager = PopManager.INSTANCE;
            String string = activity.getString(com.telnevio.smartv3.R.string.insufficient_user_time_charge);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            popManager.showConfirmDialog(activity, string, true);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean isChargeRequired(@NotNull TransChargeState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        return Intrinsics.areEqual(state, TransChargeState.ErrorState.INSTANCE);
    }

    @Nullable2
    public static final View getContentView(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                return decorView.findViewById(android.R.id.content);
            }
        }
        // Reached when the activity has no window or the window has no decor view.
        return null;
    }
}
