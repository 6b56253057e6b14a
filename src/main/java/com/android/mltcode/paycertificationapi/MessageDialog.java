package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog with a title, scrollable content and up to two buttons, bound to views of the inflated
 * layout.
 */
public final class MessageDialog extends BaseDialog {


    @u31
    public final TextView titleView;
    @u31
    public final TextView contentView;
    @u31
    public final TextView action1View;
    @u31
    public final TextView action2View;

    public int titleColor;
    @u31
    public String title;
    public int titleResId;
    @n51
    public String content;
    @n51
    public Integer contentResId;
    @n51
    public Integer gravity;

    /**
     * Uses the default layout @layout/pop_message when bit 2 of mask is set.
     */
    public MessageDialog(Activity activity, int layout, int mask, XOXI00 marker) {
        this(activity, (mask & 2) != 0 ? com.telnevio.smartv3.R.layout.pop_message : layout);
    }

    public MessageDialog(
        @u31
        Activity activity,
        int layout) {
        super(activity);
        // -16777216 is opaque black (0xFF000000). It is stored only and not applied to titleView
        // until setTitleColor runs.
        titleColor = -16777216;
        title = "";
        // 3 equals Gravity.LEFT. It is stored only, and contentView keeps the layout's gravity
        // until setGravity runs.
        gravity = (3);
        // Inflate before the lookups. The layout must provide tv_title, tv_content, action1 and
        // action2 as TextViews, and a missing tv_content throws two lines below.
        LayoutInflater.from(getContext()).inflate(layout, getContainer());
        View view = getContainer().findViewById(com.adp.sdk.R.id.tv_title);
        titleView = (TextView) view;
        view = getContainer().findViewById(com.valrevia.navi.R.id.tv_content);
        contentView = (TextView) view;
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        view = getContainer().findViewById(com.telnevio.smartv3.R.id.action1);
        action1View = (TextView) view;
        view = getContainer().findViewById(com.telnevio.smartv3.R.id.action2);
        action2View = (TextView) view;
    }

    /**
     * Dismisses unless the callback returns false. A null callback always dismisses, and a null
     * result throws when unboxed.
     */
    private static void onFirstActionClick(OIXXO0O o, MessageDialog dialog, View view) {
        if (o != null) {
            boolean result;
            result = (Boolean) o.invoke();
            if (!result) {
                return;
            }
        }
        dialog.dismiss();
    }

    @u31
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
    public static void setAction1Default(MessageDialog dialog, Integer text, OIXXO0O action, int mask, Object marker) {
        dialog.setAction1((mask & 1) != 0 ? null : text, (mask & 2) != 0 ? null : action);
    }

    @n51
    public final Integer getContentResId() {
        return contentResId;
    }

    @n51
    public final Integer getGravity() {
        return gravity;
    }

    @n51
    public final String getContent() {
        return content;
    }

    /**
     * A null text hides the button but leaves any earlier click listener attached.
     */
    public final void setAction1(@n51 Integer text, @n51 OIXXO0O<Boolean> action) {
        if (text == null) {
            action1View.setVisibility(View.GONE);
        } else {
            action1View.setVisibility(View.VISIBLE);
            // text is a string resource id, not literal text.
            action1View.setText((int) text);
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
        @u31
        String value) {
        title = (value);
        // Null or empty hides the title.
        if (TextUtils.isEmpty((CharSequence) value)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText((CharSequence) title);
        }
    }

    public final void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        // Zero means no resource and hides the title.
        if (titleResId == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.titleResId);
        }
    }

    /**
     * setContent and setContentResId share contentView, so the later call wins while the other
     * field keeps its old value.
     */
    public final void setContent(@n51 String value) {
        content = value;
        if (value == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            TextView target = contentView;
            String text = content;
            target.setText((CharSequence) text);
        }
    }

    public final void setContentResId(@n51 Integer value) {
        contentResId = value;
        if (value == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            TextView target = contentView;
            Integer resId = contentResId;
            target.setText((int) resId);
        }
    }

    /**
     * value must be non-null here, because it is unboxed when passed to TextView.setGravity.
     */
    public final void setGravity(@n51 Integer value) {
        gravity = value;
        TextView target = contentView;
        Integer newGravity = gravity;
        target.setGravity(newGravity);
    }

    /**
     * Calls setAction2 with a null action when bit 2 is set in mask.
     */
    public static void setAction2Default(MessageDialog dialog, int text, OIXXO0O action, int mask, Object marker) {
        dialog.setAction2(text, (mask & 2) != 0 ? null : action);
    }

    /**
     * Unlike setAction1, this never changes the button's visibility.
     */
    public final void setAction2(int text, @n51 OIXXO0O<Boolean> action) {
        action2View.setText(text);
        action2View.setOnClickListener(
            new View.OnClickListener() {
                public final void onClick(View o) {
                    onSecondActionClick(action, MessageDialog.this, o);
                }
            });
    }

    @u31
    public final String getTitle() {
        return title;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    /**
     * Same dismiss rule as onFirstActionClick.
     */
    private static void onSecondActionClick(OIXXO0O o, MessageDialog dialog, View view) {
        if (o != null) {
            boolean result;
            result = (Boolean) o.invoke();
            if (!result) {
                return;
            }
        }
        dialog.dismiss();
    }
}
