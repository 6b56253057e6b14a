/*
 * Shows a non-cancelable dialog that has a title and a content text view, both taken from the
 * pop_load layout. Each setter stores its value and then syncs the matching view: a missing value
 * hides the view, and otherwise the view is shown with the new text. The title and the content
 * each have both a resource-id setter and a string setter that write to the same view, so the
 * setter called last decides what is displayed.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PopTextDialog extends BaseDialog {
    @Nullable2
    public Integer contentResId;
    @Nullable2
    public String contentText;
    public int titleResId;
    @NotNull
    public String titleText;
    @NotNull
    public final TextView titleView;
    @NotNull
    public final TextView contentView;

    public PopTextDialog(@NotNull Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        titleText = "";
        setCancelable(false);
        // Must run before the two findViewById calls, because the title and content views exist in
        // the container only after inflation.
        LayoutInflater.from(this.getActivity()).inflate(com.telnevio.smartv3.R.layout.pop_load, this.getContainer());
        this.titleView = this.getContainer().findViewById(com.telnevio.smartv3.R.id.tv_title);
        this.contentView = this.getContainer().findViewById(com.telnevio.smartv3.R.id.tv_content);
    }

    @Nullable2
    public final String getContentText() {
        return this.contentText;
    }

    @Nullable2
    public final Integer getContentResId() {
        return this.contentResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    @NotNull
    public final String getTitleText() {
        return this.titleText;
    }

    public final void setContentResId(@Nullable2 Integer n) {
        this.contentResId = n;
        if (n == null) {
            // A null id hides the view but leaves its old text in place.
            this.contentView.setVisibility(View.GONE);
        }
        else {
            this.contentView.setVisibility(View.VISIBLE);
            // Re-reads the field just assigned from n, which is non-null in this branch, so the
            // checkNotNull cannot fail.
            final Integer contentResId = this.contentResId;
            Intrinsics.checkNotNull(contentResId);
            this.contentView.setText((int)contentResId);
        }
    }

    public final void setTitleResId(int titleResId) {
        // Stores the id and tests it in one step; 0 is never a valid Android resource id, so
        // passing 0 hides the title.
        if ((this.titleResId = titleResId) == 0) {
            this.titleView.setVisibility(View.GONE);
        }
        else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.titleResId);
        }
    }

    public final void setTitleText(@NotNull final String titleText) {
        Intrinsics.checkNotNullParameter(titleText, "value");
        this.titleText = titleText;
        // TextUtils.isEmpty hides the title for an empty string too, so setTitleText("") clears
        // the title the way setTitleResId(0) does.
        if (TextUtils.isEmpty(titleText)) {
            this.titleView.setVisibility(View.GONE);
        }
        else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.titleText);
        }
    }

    public final void setContentText(@Nullable2 String contentText) {
        this.contentText = contentText;
        // Unlike the title, an empty content string still shows the view; only null hides it.
        if (contentText == null) {
            this.contentView.setVisibility(View.GONE);
        }
        else {
            this.contentView.setVisibility(View.VISIBLE);
            final String text = this.contentText;
            Intrinsics.checkNotNull(text);
            this.contentView.setText(text);
        }
    }
}
