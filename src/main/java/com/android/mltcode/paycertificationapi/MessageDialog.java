/*
 * Shows a message dialog built on BaseDialog with a title, scrollable content and two action
 * buttons. The constructor inflates the chosen layout into the container and keeps the four views,
 * so each setter afterwards updates both a backing field and its view. Title and content each have
 * a text setter and a resource-id setter that share one view, so the later call decides what
 * shows. Both buttons run an optional Boolean callback on click and dismiss the dialog unless it
 * returns false.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageDialog extends BaseDialog {


    @NotNull
    public final TextView titleView;
    @NotNull
    public final TextView contentView;
    @NotNull
    public final TextView action1View;
    @NotNull
    public final TextView action2View;

    public int titleColor;
    @NotNull
    public String title;
    /**
     * Zero means no title resource, and setTitleResId hides the title view for it.
     */
    public int titleResId;
    @Nullable
    public String content;
    @Nullable
    public Integer contentResId;
    @Nullable
    public Integer gravity;

    /**
     * Uses the default layout @layout/pop_message when bit 2 of mask is set.
     */
    public MessageDialog(Activity activity, int layout, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 uses pop_message whatever layout is passed, while mask 0 uses layout
        // as given.
        this(activity, (mask & 2) != 0 ? com.telnevio.smartv3.R.layout.pop_message : layout);
    }

    public MessageDialog(
        @NotNull
        Activity activity,
        int layout) {
        super(activity);
        // Stored only and not applied to titleView until setTitleColor runs.
        titleColor = Color.BLACK;
        title = "";
        // Stored only, and contentView keeps the layout's gravity until setGravity runs.
        gravity = Gravity.LEFT;
        // Inflate before the lookups. The layout must provide tv_title, tv_content, action1 and
        // action2 as TextViews, and a missing tv_content throws at setMovementMethod below.
        LayoutInflater.from(getActivity()).inflate(layout, getContainer());
        titleView = getContainer().findViewById(com.telnevio.smartv3.R.id.tv_title);
        contentView = getContainer().findViewById(com.telnevio.smartv3.R.id.tv_content);
        // Lets text longer than the view scroll inside it.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        action1View = getContainer().findViewById(com.telnevio.smartv3.R.id.action1);
        action2View = getContainer().findViewById(com.telnevio.smartv3.R.id.action2);
    }

    /**
     * Used by the first button. If the callback returns false the dialog stays open; if there is
     * no callback, or it returns true, the dialog is dismissed.
     */
    private static void onFirstActionClick(Function0 o, MessageDialog dialog, View view) {
        if (o != null) {
            boolean result = (Boolean) o.invoke();
            if (!result) {
                return;
            }
        }
        dialog.dismiss();
    }

    @NotNull
    public final TextView getAction2View() {
        return action2View;
    }

    public final void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        titleView.setTextColor(titleColor);
    }

    /**
     * Calls setAction1 with null for each argument whose bit is set in mask
     * (bit 1: text, bit 2: action).
     */
    public static void setAction1Default(MessageDialog dialog, Integer text, Function0 action, int mask, Object marker) {
        // For example, mask 3 becomes setAction1(null, null), which hides the first button. Mask 2
        // keeps the text, but clicks then only dismiss.
        dialog.setAction1((mask & 1) != 0 ? null : text, (mask & 2) != 0 ? null : action);
    }

    @Nullable
    public final Integer getContentResId() {
        return contentResId;
    }

    @Nullable
    public final Integer getGravity2() {
        return gravity;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    public final void setAction1(@Nullable Integer text, @Nullable Function0<Boolean> action) {
        // Hiding leaves attached any listener set by an earlier call.
        if (text == null) {
            action1View.setVisibility(View.GONE);
        } else {
            action1View.setVisibility(View.VISIBLE);
            action1View.setText((int) text);
            // A later call replaces this listener, so only the latest action runs.
            action1View.setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View o) {
                        onFirstActionClick(action, MessageDialog.this, o);
                    }
                });
        }
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitle(
        @NotNull
        String value) {
        // Stored even when empty, so getTitle returns the raw value while the view is hidden.
        // titleResId is not cleared.
        title = (value);
        if (TextUtils.isEmpty(value)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public final void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        // Zero hides the title. The title field is left as it was, so the two title fields can
        // disagree.
        if (titleResId == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.titleResId);
        }
    }

    public final void setContent(@Nullable String value) {
        content = value;
        // Only null hides the view; an empty string keeps it visible with no text.
        if (value == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    public final void setContentResId(@Nullable Integer value) {
        contentResId = value;
        if (value == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText((int) contentResId);
        }
    }

    public final void setGravity(@Nullable Integer value) {
        gravity = value;
        // Applies at once, overriding the gravity the layout gave contentView.
        contentView.setGravity(gravity);
    }

    /**
     * Calls setAction2 with a null action when bit 2 is set in mask.
     */
    public static void setAction2Default(MessageDialog dialog, int text, Function0 action, int mask, Object marker) {
        // Unlike setAction1Default, the text always passes through. Mask 2 drops only the action,
        // so the button then just dismisses.
        dialog.setAction2(text, (mask & 2) != 0 ? null : action);
    }

    public final void setAction2(int text, @Nullable Function0<Boolean> action) {
        // This method never hides the second button, so it keeps the layout's visibility.
        action2View.setText(text);
        action2View.setOnClickListener(
            new View.OnClickListener() {
                public final void onClick(View o) {
                    onSecondActionClick(action, MessageDialog.this, o);
                }
            });
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    /**
     * Same rule as the first button: a false result keeps the dialog open.
     */
    private static void onSecondActionClick(Function0 o, MessageDialog dialog, View view) {
        if (o != null) {
            boolean result = (Boolean) o.invoke();
            if (!result) {
                return;
            }
        }
        dialog.dismiss();
    }
}
