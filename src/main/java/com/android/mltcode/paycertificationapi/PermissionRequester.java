/*
 * Runs a callback once a set of permissions is held. When any are missing, it asks for them with a
 * microphone explanation title and text, and routes the prompt's status back through notifyGranted
 * to the same callback.
 */
package com.android.mltcode.paycertificationapi;

import com.brinomex.androidbase.extension.PermissionStatus;
import com.blankj.utilcode.util.PermissionUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.Arrays;

public final class PermissionRequester {

    /**
     * Shared instance; the class holds no state, so every caller can use this one object.
     */
    @NotNull
    public final static PermissionRequester INSTANCE = new PermissionRequester();

    /**
     * Checks only that the status is non-null, then runs the callback whatever the status says;
     * returning Unit.INSTANCE lets it serve as a value-returning lambda body.
     */
    public static final Unit notifyGranted(Action onGranted2, PermissionStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onGranted2.invoke();
        return Unit.INSTANCE;
    }

    public final void requestPermissions(@NotNull String[] permissions, @NotNull final Action<Unit> onGranted) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        // When everything is already granted, the callback runs at once on the calling thread and
        // no prompt is shown.
        if (PermissionUtils.isGranted(Arrays.copyOf(permissions, permissions.length))) {
            onGranted.invoke();
        } else {
            PermissionUtils permission = PermissionUtils.permission(Arrays.copyOf(permissions, permissions.length));
            Intrinsics.checkNotNullExpressionValue(permission, "permission(...)");
            // Ask for the permissions after showing the microphone explanation
            PermissionPrompts.requestWithExplanation(permission, UtilsKt.getString(R.string.microphone_explain_title), UtilsKt.getString(R.string.microphone_explain_content),
                    status -> notifyGranted(onGranted, status));
        }
    }
}
